/*
 * Scans external storage and installed packages for apk files, empty directories, thumbnail files
 * and per-package caches, lists them in sections, and removes the checked entries with a finishing
 * animation. onCreateView binds the views, builds a SectionListAdapter over the four groups and
 * starts StorageScanRunnable in the background. The scan methods fill a group, add to the shared
 * totalSize and cleanableSize counters, write statusText, and post runnables that hand the results
 * to the UI thread. The first tap on the clean button starts a blinking progress timer and runs
 * FinishScanRunnable in the background. The background loops here stop early once the activity is
 * detached or finishing.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.PackageCleaner;
import cn.garnera.tool.market.cleaner.StorageSize;
import cn.garnera.tool.market.cleaner.StorageUtils;
import cn.garnera.tool.market.event.StatusEvent;
import cn.garnera.tool.market.selection.ApkState;
import cn.garnera.tool.market.selection.AppGroup;
import cn.garnera.tool.market.selection.AppItem;
import cn.garnera.tool.market.selection.FileGroup;
import cn.garnera.tool.market.selection.FileItem;
import cn.garnera.tool.market.selection.MediaGroup;
import cn.garnera.tool.market.selection.MediaItem;
import cn.garnera.tool.market.selection.PackageGroup;
import cn.garnera.tool.market.selection.PackageItem;
import cn.garnera.tool.market.selection.Selectable;
import cn.garnera.tool.market.ui.adapter.appmanage.AppActionListener;
import cn.garnera.tool.market.ui.adapter.appmanage.SectionListAdapter;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.utils.shell.RootManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import de.greenrobot.event.EventBus;

/**
 * Acts as its own first-layout listener to place the panels, and as the adapter's
 * AppActionListener to keep the size counters in step with the list.
 */
public class StorageOptimizeFragment extends HostActivityFragment implements ViewTreeObserver.OnGlobalLayoutListener, AppActionListener {

    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.top_view)
    View mTopView;
    @Bind(R.id.first_view)
    View mFirstView;
    @Bind(R.id.finish_view)
    View mFinishView;
    @Bind(R.id.btn_clean)
    Button mBtnClean;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.tv_first1)
    TextView mTvFirst1;
    @Bind(R.id.tv_first2)
    TextView mTvFirst2;
    @Bind(R.id.tv_finish_1)
    TextView mTvFinish1;
    @Bind(R.id.tv_finish_2)
    TextView mTvFinish2;
    @Bind(R.id.tv_finish_3)
    TextView mTvFinish3;
    @Bind(R.id.tv_progress)
    TextView mTvProgress;
    @Bind(R.id.back_cover_view)
    View mCoverBackView;
    /**
     * The blinking task started by startClean; onDestroy cancels it so the Timer stops posting
     * text changes.
     */
    TimerTask cleanTimer;
    SectionListAdapter adapter;

    /**
     * Latest progress message, overwritten by the scan and delete loops with the path or label
     * being handled.
     */
    String statusText;

    /**
     * The four groups given to the adapter; deleteSelected clears package caches for appGroup
     * items, deletes files for apkGroup and fileGroup items and deletes paths for dirGroup items.
     */
    FileGroup appGroup = new FileGroup();
    PackageGroup apkGroup = new PackageGroup();
    AppGroup fileGroup = new AppGroup();
    MediaGroup dirGroup = new MediaGroup();

    private ActivityManager activityManager;
    private long freeStorage;
    /**
     * Set by the first clean tap and never reset here, so later taps do not start a second clean.
     */
    private boolean cleaning = false;

    /**
     * Running sums across all scans: totalSize counts every item found, cleanableSize only the
     * items checked when found; updateItem and removeItem change them afterwards.
     */
    long totalSize;
    long cleanableSize;
    /**
     * Root state read once when the view is built; it is passed to the adapter and gates
     * per-package cache clearing in deleteSelected.
     */
    boolean optimizeEnabled;
    PackageManager packageManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_storage_optimize_1, null);
        ButterKnife.bind(this, view);

        freeStorage = StorageUtils.getTotalSpace(hostActivity);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        RootManager.getInstance();
        optimizeEnabled = RootManager.isRootGranted();
        mListView.setEnabled(false);
        adapter = new SectionListAdapter(hostActivity, mListView, this, appGroup, apkGroup, fileGroup, dirGroup);
        adapter.setOptimizeEnabled(optimizeEnabled);
        mListView.setAdapter(adapter);

        activityManager = (ActivityManager) hostActivity.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = hostActivity.getPackageManager();

        // The clean button starts invisible, and the headline starts from totalSize, which is zero
        // before any scan adds to it.
        mBtnClean.setVisibility(View.INVISIBLE);
        updateTotalText();

        // onGlobalLayout needs measured heights, so placing the panels waits for the first layout
        // pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        hostActivity.getTitleBar().setBackgroundResource(R.color.activity_titlebar_color);

        // The scan runs off the UI thread; the list receives results only through the runnables
        // the scan methods post.
        ThreadHelper.runInBackground(new StorageScanRunnable(this));

        return view;
    }

    /**
     * 横扫安装包
     *
     * @param paths 路径结果集
     * @return 安装包列表
     */
    PackageGroup scanApks(ArrayList<String> paths) {
        PackageGroup group = new PackageGroup();

        // Each path becomes one PackageItem; an archive that can't be parsed, or whose package is
        // installed at the same or a higher version, starts checked and counts toward the group's
        // selected totals.
        for (String path : paths) {
            statusText = hostActivity.getString(R.string.optimize_scanning, path);
            if (getActivity() == null || hostActivity.isFinishing()) {
                break;
            }
            PackageItem item = new PackageItem();
            PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
            item.path = path;
            item.lastModified = new File(path).lastModified();
            item.size = (int) FileUtils.getSize(path);
            if (info != null) {
                // Pointing both source dirs at the archive lets loadLabel read the label out of
                // the uninstalled apk file.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                item.packageName = info.packageName;
                item.versionCode = info.versionCode;
                item.versionName = info.versionName;
                item.label = info.applicationInfo.loadLabel(packageManager).toString();
                // With the archive at versionCode 5, an installed 5 gives INSTALLED and checked,
                // an installed 6 gives OLDER_VERSION and checked, and an installed 4 gives
                // NEWER_VERSION and stays unchecked.
                if (InstalledPackageCache.getInstance().isInstalled(item.packageName)) {
                    PackageInfo pi = InstalledPackageCache.getInstance().getPackageInfo(item.packageName);
                    if (pi.versionCode < item.versionCode) {
                        item.state = ApkState.NEWER_VERSION;
                    } else if (pi.versionCode == item.versionCode) {
                        item.state = ApkState.INSTALLED;
                        item.checked = true;
                        group.selectedCount++;
                        group.selectedSize += item.size;
                    } else if (pi.versionCode > item.versionCode) {
                        item.state = ApkState.OLDER_VERSION;
                        item.checked = true;
                        group.selectedCount++;
                        group.selectedSize += item.size;
                    }
                } else {
                    item.state = ApkState.NOT_INSTALLED;
                }
            } else {
                // Without package info the file name stands in as the label.
                item.label = FileUtils.getFileName(item.path);
                item.state = ApkState.UNPARSABLE;
                item.checked = true;
                group.selectedCount++;
                group.selectedSize += item.size;
            }
            group.totalSize += item.size;
            group.items.add(item);

            // Besides the group's own sums, the fragment-wide counters grow here, and
            // refreshProgress posts a UI refresh after every item.
            totalSize += item.size;
            if (item.checked) {
                cleanableSize += item.size;
            }
            refreshProgress();
        }
        // The group is posted even when the loop stopped early, and is also returned to the
        // caller.
        ThreadHelper.postToUiThread(new ApplyDataInfoRunnable(this, group));
        return group;
    }

    /**
     * 遍历目录
     *
     * @param apks   apk路径结果集
     * @param dirs   空目录路径结果集
     * @param thumbs 缓存路径结果集
     */
    final void scanDirectory(File dir, final ArrayList<String> apks, final ArrayList<String> dirs,
                             final ArrayList<String> thumbs) {
        // Checked on entry at every level of recursion, so an abandoned scan unwinds without
        // listing more directories.
        if (getActivity() == null || hostActivity.isFinishing()) {
            return;
        }
        final String thumbsPath = Environment.getExternalStorageDirectory() + "/DCIM/.thumbnails";
        // A directory counts as empty when listFiles gives null or no entries, it is a writable
        // directory, and its absolute path is none of Android/obb, Android/odd, Android/data or
        // the thumbnails directory under the external storage root.
        File[] files = dir.listFiles();
        //空目录
        if ((files == null || files.length == 0) && dir.isDirectory() && dir.canWrite() &&
                !dir.getAbsolutePath().equals(Environment.getExternalStorageDirectory() + "/Android/obb") &&
                !dir.getAbsolutePath().equals(Environment.getExternalStorageDirectory() + "/Android/odd") &&
                !dir.getAbsolutePath().equals(Environment.getExternalStorageDirectory() + "/Android/data") &&
                !dir.getAbsolutePath().equals(thumbsPath))
            dirs.add(dir.getAbsolutePath());
        if (files != null) {
            for (File file : files) {
                // Entries under /thinksky are skipped. Siblings not yet visited are still scanned.
                if (file.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory() + "/thinksky")) {
                    continue;
                }
                statusText = hostActivity.getString(R.string.optimize_scanning, file.getAbsolutePath());
                if (file.isFile()) {
                    // Only files strictly inside DCIM/.thumbnails are collected; the length check
                    // leaves out the path equal to thumbsPath itself.
                    if (file.getAbsolutePath().startsWith(thumbsPath) &&
                            file.getAbsolutePath().length() > thumbsPath.length()) {
                        thumbs.add(file.getAbsolutePath());
                    }
                    // The extension is compared with ".apk" ignoring case; each match pauses this
                    // thread for 100 ms and then posts RefreshRunnable2 to the UI thread.
                    if (FileUtils.getExtension(file.getName()).equalsIgnoreCase(".apk")) {
                        apks.add(file.getAbsolutePath());
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ThreadHelper.postToUiThread(new RefreshRunnable2(this));
                    }
                } else if (file.isDirectory()) {
                    // Recursion is depth-first with no depth limit, and the same three lists
                    // gather results from every level.
                    scanDirectory(file, apks, dirs, thumbs);
                }
            }
        }
    }

    /**
     * 查询文件
     *
     * @param files 文件结果集
     * @return 文件列表
     */
    AppGroup scanFiles(ArrayList<String> files) {
        AppGroup group = new AppGroup();
        for (String path : files) {
            // Each listed file is added checked, and its length counts toward both fragment
            // counters.
            if (getActivity() == null || hostActivity.isFinishing())
                break;
            AppItem item = new AppItem();
            item.path = path;
            File file = new File(item.path);
            item.size = file.length();
            item.lastModified = file.lastModified();
            group.totalSize += item.size;
            group.items.add(item);
            group.setChecked(item, true);

            totalSize += item.size;
            cleanableSize += item.size;
            refreshProgress();
        }
        ThreadHelper.postToUiThread(new ApplyAppsInfoRunnable(this, group));
        return group;
    }

    /**
     * 查询文件夹
     *
     * @param dirs 空文件夹结果集
     * @return 空文件夹列表
     */
    MediaGroup scanDirs(ArrayList<String> dirs) {
        MediaGroup group = new MediaGroup();
        for (String path : dirs) {
            if (getActivity() == null || hostActivity.isFinishing())
                break;
            File dir = new File(path);
            MediaItem item = new MediaItem();
            // Every empty directory starts checked, so its size goes straight into cleanableSize.
            item.checked = true;
            item.path = path;
            item.lastModified = dir.lastModified();
            // Java leaves File.length unspecified for a directory, so these sizes can be zero or
            // depend on the platform.
            item.size = dir.length();
            group.totalSize += item.size;
            group.items.add(item);
            group.setChecked(item, true);

            totalSize += item.size;
            cleanableSize += item.size;
            refreshProgress();
        }
        ThreadHelper.postToUiThread(new ApplySystemInfoRunnable(this, group));
        return group;
    }

    /**
     * 扫描各应用缓存
     *
     * @return 应用缓存列表
     */
    FileGroup scanCaches() {
        FileGroup group = new FileGroup();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        for (PackageInfo info : packageInfoList) {
            // Unlike the other scans, an early stop here returns the partial group without sorting
            // or posting it.
            if (getActivity() == null || hostActivity.isFinishing())
                return group;
            // Packages of 30 KB or less and this app itself are skipped: 30720 bytes is left out,
            // 30721 bytes is added checked.
            StorageSize size = PackageCleaner.getPackageSize(packageManager, info.packageName);
            if (size.bytes > 30 * 1024L &&
                    !info.packageName.equals(hostActivity.getPackageName())) { //30kb
                FileItem item = new FileItem();
                item.label = info.applicationInfo.loadLabel(packageManager).toString();
                statusText = hostActivity.getString(R.string.optimize_scanning, item.label);
                item.packageName = info.packageName;
                item.size = size.bytes;
                group.items.add(item);

                totalSize += item.size;
                cleanableSize += item.size;
                group.totalSize += item.size;
                group.setChecked(item, true);
                refreshProgress();
            }
        }
        // Sorting happens before the post, so the UI thread receives the items already ordered by
        // SizeComparator.
        Collections.sort(group.items, new SizeComparator(this));
        ThreadHelper.postToUiThread(new ApplyCacheInfoRunnable(this, group));
        return group;
    }

    /**
     * 开始扫描
     */
    private void isLoaded() {
        // Starts the same background scan that onCreateView starts.
        ThreadHelper.runInBackground(new StorageScanRunnable(this));
    }

    /**
     * 刷新缓存总计
     */
    final void refreshProgress() {
        // Can be called from the scanning thread, since it only posts RefreshRunnable to the UI
        // thread.
        ThreadHelper.postToUiThread(new RefreshRunnable(this));
    }

    /**
     * 更新标题
     */
    final void updateTotalText() {
        // A result such as "12.34 MB" (8 characters) gets 60 dp for "12.34 " (0 to 6) and 30 dp
        // for "MB" (6 to 8); the split takes the last two characters as the unit.
        String totalStr = Formatter.formatFileSize(hostActivity, totalSize);
        Spannable span = new SpannableString(totalStr);
        span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(60)), 0, totalStr.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(30)), totalStr.length() - 2, totalStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFirst1.setText(span);
    }

    /**
     * 清理
     */
    void deleteSelected() {
        // When every appGroup item is checked, one freeStorage call replaces per-package clearing;
        // otherwise the caches are cleared one package at a time, and only with root. An empty
        // appGroup also matches, as 0 equals 0.
        if (appGroup.selectedCount == appGroup.items.size()) {
            statusText = hostActivity.getString(R.string.optimize_quick_freeingStorage);
            PackageCleaner.freeStorage(packageManager);
        } else if (optimizeEnabled) {
            for (FileItem item : appGroup.items) {
                if (item.checked) {
                    if (getActivity() == null || hostActivity.isFinishing())
                        return;
                    statusText = hostActivity.getString(R.string.optimize_deleting, item.label);
                    PackageCleaner.clearExternalCache(item.packageName);
                }
            }
        }
        // Checking the activity between groups lets an interrupted clean stop before the next kind
        // of deletion starts.
        if (getActivity() == null || hostActivity.isFinishing())
            return;
        for (PackageItem item : apkGroup.items) {//削除安装包
            if (item.checked) {
                statusText = hostActivity.getString(R.string.optimize_deleting, item.path);
                FileUtils.deleteFile(item.path);
            }
        }
        if (getActivity() == null || hostActivity.isFinishing())
            return;
        for (AppItem item : fileGroup.items) {//削除残留文件
            if (item.checked) {
                statusText = hostActivity.getString(R.string.optimize_deleting, item.path);
                FileUtils.deleteFile(item.path);
            }
        }
        if (getActivity() == null || hostActivity.isFinishing())
            return;
        for (MediaItem item : dirGroup.items) {//削除空文件夹
            if (item.checked) {
                statusText = hostActivity.getString(R.string.optimize_deleting, item.path);
                FileUtils.deleteFile(item.path);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the task stops the blinking updates, and the adapter is unregistered from
        // EventBus as the fragment goes away.
        if (cleanTimer != null) {
            cleanTimer.cancel();
            cleanTimer = null;
        }
        EventBus.getDefault().unregister(adapter);
        super.onDestroy();
    }

    /**
     * Locks the button and list, starts the blinking task at once and then every 200 ms on a new
     * Timer, shows the cover and progress text, and hands the work to FinishScanRunnable in the
     * background.
     */
    private void startClean() {
        mBtnClean.setEnabled(false);
        mListView.setClickable(false);
        mListView.setEnabled(false);
        // ProgressTimerTask reads mTvProgress's text when it is built, so that text has to be in
        // place before this line.
        cleanTimer = new ProgressTimerTask();
        new Timer().scheduleAtFixedRate(cleanTimer, 0, 200);
        mCoverBackView.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);

        //执行清理
        ThreadHelper.runInBackground(new FinishScanRunnable(this));
    }

    /**
     * 播放完成动画
     */
    void showFinishAnimation() {
        // Builds one AnimatorSet in stages: the visible list rows and then the clean button slide
        // and fade out, the top area grows, the first panel drops and fades after a megabyte
        // countdown, three finish lines rise in staggered, and the OK button slides up last.
        EventBus.getDefault().post(new StatusEvent());
        long finalCttCleancacheNum = cleanableSize;
        long curFreeStorage = StorageUtils.getAvailableSpace(hostActivity);
        // The free space shown is measured when the animation is built.
        mTvFinish3.setText(hostActivity.getString(R.string.optimize_quick_finish_3,
                Formatter.formatFileSize(hostActivity, curFreeStorage)));
        AnimatorSet animatorSet = new AnimatorSet();

        //第一级：按钮下移透明 + 列表项透明左移
        int btnDelta = mBtnClean.getMeasuredHeight();
        ObjectAnimator btnCleanAnimY = ObjectAnimator.ofFloat(mBtnClean, "y", new float[]{ViewHelper.getY(mBtnClean),
                ViewHelper.getY(mBtnClean) + btnDelta});
        btnCleanAnimY.setDuration(200);
        btnCleanAnimY.setStartDelay(20);
        ObjectAnimator btnCleanAnimAlpha = ObjectAnimator.ofFloat(mBtnClean, "alpha", new float[]{100, 0});
        btnCleanAnimAlpha.setDuration(200);
        btnCleanAnimAlpha.setStartDelay(20);
        animatorSet.play(btnCleanAnimY).with(btnCleanAnimAlpha);

        int first = mListView.getFirstVisiblePosition();
        int last = mListView.getLastVisiblePosition();
        // Visible row i is child i - first, since ListView children cover only on-screen rows;
        // each row starts 50 ms after the one above, so the third visible row waits 100 ms, and
        // all rows run before the button moves.
        for (int i = first; i <= last; i++) {
            View contentView = mListView.getChildAt(i - first);
            ObjectAnimator animX = ObjectAnimator.ofFloat(contentView, "translationX", new float[]{0, -AppUtils
                    .getScreenWidth()});
            animX.setStartDelay(50 * (i - first) * 1);
            animX.setDuration(400);
            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{1, 0});
            animAlpha.setStartDelay(50 * (i - first) * 1);
            animAlpha.setDuration(400);
            animatorSet.play(animX).with(animAlpha).before(btnCleanAnimY);
        }

        // The values 0 to 100 go to ExpandAnimatorUpdateListener together with the top view's
        // layout params, its measured height and the fragment view's height.
        ValueAnimator topAnim = ValueAnimator.ofInt(new int[]{0, 100});
        topAnim.setDuration(600);
        topAnim.setStartDelay(20);
        final int topDelta = mTopView.getMeasuredHeight();
        final ViewGroup.LayoutParams topLP = mTopView.getLayoutParams();
        final int windowHeight = getView().getHeight();
        topAnim.addUpdateListener(new ExpandAnimatorUpdateListener(
                this, topLP, topDelta, windowHeight));
        animatorSet.play(topAnim).after(btnCleanAnimY);

        int fvd = mFirstView.getMeasuredHeight();
        int firstViewCurY = (int) ViewHelper
                .getY(mFirstView);
        ObjectAnimator firstAnimY = ObjectAnimator.ofFloat(mFirstView, "y", new float[]{firstViewCurY,
                firstViewCurY + fvd});
        firstAnimY.setDuration(300);
        firstAnimY.setStartDelay(20);
        ObjectAnimator firstAnimAlpha = ObjectAnimator.ofFloat(mFirstView, "alpha", new float[]{1, 0});
        firstAnimAlpha.setDuration(300);
        firstAnimAlpha.setStartDelay(20);
        firstAnimY.addListener(new ResetFinishViewsListener(this));

        // Counts totalSize down to zero in whole megabytes; 52428800 bytes starts at 50, and the
        // divisions truncate any remainder.
        ValueAnimator mbTextAnim = ValueAnimator.ofInt(new int[]{
                (int) (totalSize / 1024 / 1024), 0});
        mbTextAnim.addUpdateListener(new MbTextUpdateListener(this));
        mbTextAnim.setDuration(500);
        mbTextAnim.setStartDelay(10);
        // The first panel moves only after both the countdown and the top animation.
        animatorSet.play(firstAnimY).with(firstAnimAlpha).after
                (mbTextAnim).after(topAnim);

        //第三级：完成页出现
        int tvFinish1Y = (int) ViewHelper
                .getY(mTvFinish1);
        // Each finish line rises by mTvFinish1's height plus 10 dp; the first line also starts 10
        // dp below its laid-out position.
        int offsetDelta = AppUtils.dipToPx(10);
        int tvFinishDelta = mTvFinish1.getMeasuredHeight
                () + offsetDelta;
        int tvFinish1Height = mTvFinish1.getMeasuredHeight();
        int tvFinish2Height = mTvFinish2.getMeasuredHeight
                ();
        int tvFinish3Height = mTvFinish3.getMeasuredHeight
                ();
        ObjectAnimator tvFinish1AnimY = ObjectAnimator.ofFloat(mTvFinish1, "y", new float[]{
                tvFinish1Y + offsetDelta, tvFinish1Y -
                        tvFinishDelta});
        tvFinish1AnimY.setDuration(250);
        // Delays of 100, 350 and 600 ms start the three 250 ms lines one after another.
        tvFinish1AnimY.setStartDelay(100);
        ObjectAnimator tvFinish1AnimAlpha = ObjectAnimator.ofFloat(mTvFinish1, "alpha", new float[]{0,
                1});
        tvFinish1AnimAlpha.setDuration(250);
        tvFinish1AnimAlpha.setStartDelay(100);
        int tvFinish2Y = (int) ViewHelper
                .getY(mTvFinish2);
        ObjectAnimator tvFinish2AnimY = ObjectAnimator.ofFloat(mTvFinish2, "y", new float[]{
                tvFinish2Y, tvFinish2Y - tvFinishDelta});
        tvFinish2AnimY.setDuration(250);
        tvFinish2AnimY.setStartDelay(350);
        ObjectAnimator tvFinish2AnimAlpha = ObjectAnimator.ofFloat(mTvFinish2, "alpha", new float[]{
                0, 1});
        tvFinish2AnimAlpha.setDuration(250);
        tvFinish2AnimAlpha.setStartDelay(350);
        int tvFinish3Y = (int) ViewHelper
                .getY(mTvFinish3);
        ObjectAnimator tvFinish3AnimY = ObjectAnimator.ofFloat(mTvFinish3, "y", new float[]{
                tvFinish3Y, tvFinish3Y - tvFinishDelta});
        tvFinish3AnimY.setDuration(250);
        tvFinish3AnimY.setStartDelay(600);
        ObjectAnimator tvFinish3AnimAlpha = ObjectAnimator.ofFloat(mTvFinish3, "alpha", new float[]{
                0, 1});
        tvFinish3AnimAlpha.setDuration(250);
        tvFinish3AnimAlpha.setStartDelay(600);

        // Counts the cleanable total up from zero in kilobytes, using cleanableSize as read at the
        // start of this method; 2097152 bytes ends at 2048.
        ValueAnimator cttCacheAnim = ValueAnimator.ofInt(new int[]{0, (int) (finalCttCleancacheNum / 1024)});
        cttCacheAnim.addUpdateListener(new FileSizeTextUpdateListener(this));
        cttCacheAnim.setDuration(250);
        cttCacheAnim.setStartDelay(350);
        animatorSet.play(tvFinish1AnimY).with(tvFinish1AnimAlpha)
                .with(tvFinish2AnimY).with(tvFinish2AnimAlpha)
                .with(tvFinish3AnimY).with(tvFinish3AnimAlpha).with
                (cttCacheAnim).after(firstAnimY);
        //完成按钮出现
        final ViewGroup.LayoutParams layoutParams = mBtnOk
                .getLayoutParams();
        // The cast requires mBtnOk to sit in a LinearLayout; the button rises by its own height
        // plus twice its bottom margin.
        final int margin = ((LinearLayout.LayoutParams)
                layoutParams).bottomMargin;
        ObjectAnimator btnOkAnimY = ObjectAnimator
                .ofFloat(mBtnOk, "y", new float[]{ViewHelper.getY(mBtnOk),
                ViewHelper.getY(mBtnOk) - mBtnOk.getMeasuredHeight
                        () - margin * 2});
        btnOkAnimY.setDuration(200);
        btnOkAnimY.setStartDelay(10);
        ObjectAnimator btnOkAnimAlpha = ObjectAnimator.ofFloat(mBtnOk, "alpha", new float[]{0,
                1});
        btnOkAnimAlpha.setDuration(200);
        btnOkAnimAlpha.setStartDelay(10);
        // The OK button is chained to tvFinish3AnimY, which starts with the other finish lines
        // after firstAnimY.
        animatorSet.play(btnOkAnimY).with(btnOkAnimAlpha).after
                (tvFinish3AnimY);
        animatorSet.start();
    }

    /**
     * Back and OK both close the host activity; clean starts only on the first tap, guarded by
     * cleaning.
     */
    @OnClick({R.id.btn_clean, R.id.btn_ok, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                hostActivity.finish();
                break;
            }
            case R.id.btn_clean: {
                if (!cleaning) {
                    cleaning = true;
                    startClean();
                }
                break;
            }
            case R.id.btn_ok:
                hostActivity.finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        // Centres the first panel inside the top view: a 400 px top and a 100 px panel give y =
        // 150.
        int tvFirst1Height = mFirstView.getMeasuredHeight();
        mFirstView.setY((mTopView.getMeasuredHeight() - mFirstView.getMeasuredHeight()) / 2);
        // The finish panel is parked just below the fragment view, out of sight until the
        // animation lifts its lines.
        mFinishView.setY(getView().getMeasuredHeight());
        // Removing the listener after the first pass keeps later layouts from undoing the animated
        // positions.
        getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the adapter to refresh each time the fragment resumes.
        adapter.refresh();
    }

    @Override
    public void updateItem(Selectable item) {
        totalSize -= item.getSize();
        updateTotalText();
        if (item.isChecked()) {
            cleanableSize -= item.getSize();
            String text = hostActivity.getString(R.string.choice_cleanup, Formatter.formatFileSize(hostActivity, cleanableSize));
            mBtnClean.setText(text);
        }
        EventBus.getDefault().post(new StatusEvent());
    }

    @Override
    public void removeItem(long totalSize) {
        cleanableSize = totalSize;
        String text = hostActivity.getString(R.string.choice_cleanup, Formatter.formatFileSize(hostActivity, cleanableSize));
        mBtnClean.setText(text);
    }

    /**
     * Each run swaps mTvProgress between its original text and that text minus its last character,
     * so "Cleaning..." alternates with "Cleaning.."; the changes are posted because Timer runs on
     * its own thread.
     */
    private class ProgressTimerTask extends TimerTask {
        private String s1;
        private String s2;
        /**
         * True means the next run shows the shortened text.
         */
        private boolean punctuation;

        ProgressTimerTask() {
            punctuation = true;
            s1 = mTvProgress.getText().toString();
            // An empty progress text makes this substring throw, since the end index would be -1.
            s2 = s1.substring(0, s1.length() - 1);
        }

        @Override
        public void run() {
            if (punctuation) {
                ThreadHelper.postToUiThread(new Runnable() {
                    public void run() {
                        mTvProgress.setText(s2);
                    }
                });
                punctuation = !punctuation;

            } else {
                ThreadHelper.postToUiThread(new Runnable() {
                    public void run() {
                        mTvProgress.setText(s1);
                    }
                });
                punctuation = !punctuation;

            }
        }
    }
}
