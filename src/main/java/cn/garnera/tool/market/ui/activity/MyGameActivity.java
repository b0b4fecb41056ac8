/*
 * Shows a grid of installed games and a grid of up to four recommended apps over a blurred copy of
 * the wallpaper, and lets the user start a memory speed-up. onCreate builds the background, posts
 * ScanInstalledGamesTask to a background thread and registers for package events. onGamesLoaded
 * then requests recommendations over the network. refreshMyGames and refreshRecommendedGames
 * rebuild the two grids from myGames and recommendList, and package install or removal events
 * update both. finish plays an exit animation, while dismissActivity ends the activity;
 * memoryOptimized and speeding gate when another speed-up may start.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.RequestBuilder;
import cn.garnera.lib.util.Crc64;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.lib.util.SystemBarUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.ProcessMemory;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.ui.widget.SimpleGridView2;
import cn.garnera.tool.market.ui.widget.SpeedLayout;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.update.PackageAction;
import cn.garnera.tool.market.update.PackageChangeEvent;
import cn.garnera.tool.market.utils.BlurUtils;
import cn.garnera.tool.market.utils.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * 已安装的游戏列表。
 */
public class MyGameActivity extends BaseActivity {
    @Bind(R.id.root)
    View root;
    @Bind(R.id.speed_layout)
    SpeedLayout mSpeedLayout;
    @Bind(R.id.inner)
    View inner;
    @Bind(R.id.my_game_grid)
    SimpleGridView2 mMyGameGrid;
    @Bind(R.id.dl_game_grid)
    SimpleGridView2 mDlGameGrid;
    @Bind(R.id.my_game_title_layout)
    View mMyGameTitleLayout;
    @Bind(R.id.my_game_line)
    View mMyGameLine;
    @Bind(R.id.tv_no_game)
    TextView mTvNoGame;
    @Bind(R.id.tv_sub_name)
    TextView mTvSubName;


    /**
     * 扫描记录
     */
    ArrayList<ScanRecord> myGames = new ArrayList<ScanRecord>();

    /**
     * Set by the first finish call, so later calls return without starting another exit animation.
     */
    private boolean finishing = false;
    /**
     * 是否已优化内存。
     */
    boolean memoryOptimized = false;
    /**
     * 是否正在加速中。
     */
    private boolean speeding = false;

    /**
     * Recommendations in list order; refreshRecommendedGames shows at most four of them, and the
     * package handler searches them by id.
     */
    ArrayList<AppResEntity> recommendList = new ArrayList<AppResEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        if (SystemBarUtils.hasSmartBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_my_game);
        // Binding must come before any use of root, inner or the grids below, since those fields
        // are null until then.
        ButterKnife.bind(this);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // Without a wallpaper (or with a live one) the drawable is null or no BitmapDrawable: the dim background stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && wallpaperManager.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable wallpaperDrawable = (BitmapDrawable) wallpaperManager.getDrawable();
            Bitmap wallpaper = wallpaperDrawable.getBitmap();

            float ratio = (float) wallpaper.getWidth() / (float) wallpaper.getHeight();
            // A wallpaper wider than the screen's aspect is cut to a centred strip of the screen's
            // aspect and scaled to half size. For example, a 2160x1920 wallpaper on a 1080x1920
            // screen gives ratio 1.125 > 0.5625 and w = 1080*1920/1920 = 1080. The strip then
            // starts at x = 540 and becomes 540x960. Narrower wallpapers are blurred whole.
            if (ratio > (float) AppUtils.getScreenWidth() / (float) AppUtils.getScreenHeight()) {
                int w = (int) ((float) AppUtils.getScreenWidth() * (float) wallpaper.getHeight() / (float) AppUtils.getScreenHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(.5f, .5f);
                wallpaper = Bitmap.createBitmap(wallpaper, (wallpaper.getWidth() - w) / 2, 0, w, wallpaper.getHeight(), matrix, false);
            }
            Bitmap blurred = BlurUtils.blur(wallpaper, this);
            Drawable backgroundDrawable = new BitmapDrawable(blurred);
            root.setBackgroundDrawable(backgroundDrawable);
        }

        root.setOnClickListener(new CloseClickListener(this));
        // inner starts at zero scale, so it is not visible until its scale is raised again.
        inner.setScaleX(0f);
        inner.setScaleY(0f);
        initLayoutListener();
        postBackgroundTask();
        // This registration is paired with the unregister in onDestroy; until then package events
        // reach onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().register(this);

        MobclickAgent.onEvent(this,"desk_my_game");

    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Cancels any request enqueued with this activity as its tag, which loadRecommendedGames
        // sets.
        RequestExecutor.getInstance().cancelByTag(this);
        super.onDestroy();
    }

    private void initLayoutListener() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
    }

    void postDelayedOptimize() {
        // ThreadHelper runs SpeedUpRunnable about 1000 ms after this call.
        ThreadHelper.runDelayed(new SpeedUpRunnable(this), 1000);
    }

    static long freeMemoryBytes() {
        return optimizeMemory();
    }

    /**
     * 优化内存。
     */
    private static long optimizeMemory() {
        long optimizeMemory = 0;
        ActivityManager am = (ActivityManager) AppUtils.getSystemService(Context.ACTIVITY_SERVICE);
        Map<String, ArrayList<Integer>> privateDirty = ProcessMemory.getRunningProcesses();
        // Each map key is passed to killBackgroundProcesses and its pid list to getMemorySize; the
        // sizes, read before each kill, are summed. An empty map returns 0, but the time is still
        // stored.
        for (Iterator<Map.Entry<String, ArrayList<Integer>>> it = privateDirty.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ArrayList<Integer>> entry = it.next();
            ArrayList<Integer> pids = entry.getValue();
            long averageRam = ProcessMemory.getMemorySize(pids);
            optimizeMemory += averageRam;
            am.killBackgroundProcesses(entry.getKey());
        }

        // 记录本次优化时间
        PreferenceStore.putLong("config", "last_memory_optimize_time", System.currentTimeMillis());
        return optimizeMemory;
    }

    private void postBackgroundTask() {
        ThreadHelper.runInBackground(new ScanInstalledGamesTask(this));
    }

    /**
     * 重新排列游戏
     */
    final void refreshMyGames() {

        // The hint is hidden when any game exists; otherwise it gets the no_game text.
        if (myGames.size() > 0) {
            mTvNoGame.setVisibility(View.GONE);
        } else {
            mTvNoGame.setText(R.string.no_game);
        }
        // The grid is rebuilt from scratch in myGames order, so child i shows myGames[i]; the
        // removal handler relies on this to drop the matching view.
        mMyGameGrid.removeAllViews();
        mMyGameGrid.setHorizontalSpacing(AppUtils.dipToPx(10));
        mMyGameGrid.setVerticalSpacing(AppUtils.dipToPx(10));
        Iterator<ScanRecord> it = myGames.iterator();
        while (it.hasNext()) {
            View v = LayoutInflater.from(mMyGameGrid.getContext()).inflate(R.layout.item_suggested_game, mMyGameGrid, false);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // Four tiles share the screen width minus 80 dp and three card margins. With a 1080 px
            // screen, 80 dp = 240 px and card_margin = 30 px, each tile is (1080 - 240 - 90) / 4 =
            // 187 px wide.
            params.width = (AppUtils.getScreenWidth() - AppUtils.dipToPx(80) - AppUtils.getDimensionPixelSize(R.dimen.card_margin) * 3) / 4;
            mMyGameGrid.addView(v, params);
            ImageView icon = ViewFinder.findChildView(v, R.id.icon);
            TextView text1 = ViewFinder.findChildView(v, R.id.text1);
            ScanRecord item = it.next();
            // title holds the package name, used to load the icon, and path holds the label shown
            // as text, as filled in onEventMainThread.
            ImageLoader.displayApp(icon, item.title);
            text1.setText(item.path);
            v.setOnClickListener(new OpenGameClickListener(this, item));
        }

    }

    /**
     * 已安装的游戏扫描完成后加载推荐游戏。
     */
    final void onGamesLoaded() {
        loadRecommendedGames();
    }

    private void loadRecommendedGames() {

        mDlGameGrid.setHorizontalSpacing(AppUtils.dipToPx(10));
        mDlGameGrid.setVerticalSpacing(AppUtils.dipToPx(10));
        // The callback's getType supplies the response type the request is built with.
        Type type = new LoadGamesCallback(this).getType();
        RequestBuilder request = new RequestBuilder(type);
        // The tag lets onDestroy cancel this request.
        request.setTag(this);
        request.setUrl("http://android.api.garnera.cn/apps/recommend?page=1&limit=12");
        request.setCallback(new GameListListener(this));
        RequestExecutor.getInstance().enqueue(request);

    }

    final void refreshRecommendedGames() {


        mDlGameGrid.removeAllViews();
        // The loop stops at four tiles or at the end of the list, whichever comes first.
        for (int i = 0; i < recommendList.size() && mDlGameGrid.getChildCount() < 4; i++) {
            // 尽量过滤已安装的应用。
            if (InstalledPackageCache.getInstance().isInstalled(recommendList.get(i).id)) {
                // 至少需要四个条目
                if (4 - mDlGameGrid.getChildCount() < recommendList.size() - i) {
                    // An installed item is skipped only while more items remain than free slots.
                    // With 12 items, none shown and i = 0, 4 < 12 holds, so it is skipped. With 5
                    // items, 2 shown and i = 3, 2 < 2 fails, so the installed item is shown to
                    // help fill the row.
                    continue;
                }
            }
            View v = LayoutInflater.from(mDlGameGrid.getContext()).inflate(R.layout.item_suggested_game, mDlGameGrid, false);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = (AppUtils.getScreenWidth() - AppUtils.dipToPx(80) - AppUtils.getDimensionPixelSize(R.dimen.card_margin) * 3) / 4;
            mDlGameGrid.addView(v, params);
            SimpleDraweeView icon = ViewFinder.findChildView(v, R.id.icon);
            TextView text1 = ViewFinder.findChildView(v, R.id.text1);
            AppResEntity item = recommendList.get(i);
            // A null or empty icon URL leaves the icon unset.
            if (!TextUtils.isEmpty(item.icon)) {
                icon.setImageURI(Uri.parse(item.icon));
            }
            text1.setText(item.name);
            v.setOnClickListener(new OpenGameDetailListener(this, item));
        }

    }

    @Override
    public void finish() {
        // Only the first call goes on; every later call returns at once.
        if (finishing == false) {
            finishing = true;
        } else {
            return;
        }
        // The value runs from 1 to 0 over 500 ms, and the two listeners receive each value and the
        // animation's lifecycle events.
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.addUpdateListener(new FadeScaleUpdateListener(this));
        anim.addListener(new FinishAnimationListener(this));
        anim.setDuration(500);
        anim.start();
    }

    /**
     * 真正结束页面（finish() 只播放退出动画）。
     */
    final void dismissActivity() {
        super.finish();
    }

    /**
     * 一次加速结束后，可以点击继续加速。
     */
    final void showContinueSpeed() {
        // Clearing speeding lets the next top_content click start another speed-up.
        memoryOptimized = true;
        speeding = false;
    }

    @OnClick(R.id.bottom_logo)
    void onClickBottomLogo() {
        Navigator.openMarket(this);
    }

    @OnClick(R.id.top_content)
    void onClickTopContent() {
        // A click acts only after showContinueSpeed has set memoryOptimized and while no speed-up
        // runs. Setting speeding first turns repeated clicks into no-ops until showContinueSpeed
        // clears it.
        if (memoryOptimized && speeding == false) {
            speeding = true;
            // The speed animation is given a 64x64 dp rectangle at the origin.
            mSpeedLayout.start(new Rect(0, 0, AppUtils.dipToPx(64), AppUtils.dipToPx(64)));
            mTvSubName.setText("加速中...");
            mSpeedLayout.callback = new SpeedLayoutListener(this);
            ThreadHelper.runInBackground(new SpeedUpTask(this));
        }
    }

    /**
     * EventBus calls this on the main thread for each posted PackageChangeEvent, so the grid
     * changes below happen on the UI thread.
     */
    public void onEventMainThread(PackageChangeEvent event) {
        // 安装了软件的话, 就在设备上检测一下是不是游戏, 如果是的话就加到进来
        if (event.getAction() == PackageAction.ADDED) {
            PackageInfo info = event.getPackageInfo();
            // The database is opened for each event and closed after the lookup, whether or not
            // the package passes the filter.
            SQLiteDatabase database = openOrCreateDatabase("android_games.db", 0, null);
            ApplicationInfo appInfo = info.applicationInfo;
            // Only non-system apps whose APK is larger than 0x100000 bytes are looked up.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && FileUtils.getSize(info.applicationInfo.sourceDir) > 0x100000) {
                // Counts rows in table a whose _id equals Crc64.crc64 of the package name; a count
                // above zero marks the package as a game.
                Cursor cursor = database.rawQuery(String.format("select count(*) from \"a\" where _id = '%s'",
                                                                Crc64.crc64(appInfo.packageName)), null);
                if (cursor.moveToFirst()) {
                    if (cursor.getInt(0) > 0) {
                        // path gets the label, title the package name, type the APK size cast to
                        // int, size the last update time and summary the APK path.
                        ScanRecord item = new ScanRecord();
                        item.path = appInfo.loadLabel(AppUtils.getPackageManager()).toString();
                        item.title = info.packageName;
                        item.type = (int) FileUtils.getSize(info.applicationInfo.sourceDir);
                        item.size = info.lastUpdateTime;
                        item.summary = info.applicationInfo.sourceDir;
                        myGames.add(item);
                        // The list is re-sorted with SizeDescComparator and the grid rebuilt, so
                        // grid order keeps matching myGames.
                        Collections.sort(myGames, new SizeDescComparator(this));
                        refreshMyGames();
                    }
                }
                cursor.close();
            }
            database.close();
            // If the new package is among the recommendations, that grid is rebuilt so the
            // installed filter applies again.
            for (int i = 0; i < recommendList.size(); i++) {
                if (recommendList.get(i).id.equals(info.packageName)) {
                    refreshRecommendedGames();
                    break;
                }
            }
        } else if (event.getAction() == PackageAction.REMOVED) {
            PackageInfo info = event.getPackageInfo();
            for (int i = 0; i < myGames.size(); i++) {
                if (info.packageName.equals(myGames.get(i).title)) {
                    // Only the first record with this package name is removed, together with the
                    // grid child at the same index.
                    myGames.remove(i);
                    mMyGameGrid.removeViewAt(i);
                    break;
                }
            }
            for (int i = 0; i < recommendList.size(); i++) {
                if (recommendList.get(i).id.equals(info.packageName)) {
                    refreshRecommendedGames();
                    break;
                }
            }
        }
    }
}
