/*
 * Runs the weekly games shortcut end to end on a stubbed phone. Installed apps, a launcher entry,
 * a running process and a wallpaper are set up, the task is scheduled, and the shortcut intent it
 * broadcasts is launched. The test then checks the installed-games grid and the recommendation
 * grid, the speed-up killing the running app by itself and again on a tap, and the grids following
 * install and uninstall events. It also checks the intents started by taps, a download begun from
 * a recommendation's detail, and the animated close, and ends with awaitDownloads so no download
 * outlives it.
 */
package cn.garnera.tool.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.fragment.AppDetailFragment;
import cn.garnera.tool.market.ui.fragment.MainFragment;
import cn.garnera.tool.market.ui.widget.SimpleGridView2;
import cn.garnera.tool.market.utils.ShortcutUtils;
import stubs.host.Phone;

/** The weekly "my games" shortcut: installed games over blurred wallpaper, recommendations, speed-up, closing. */
@RunWith(RobolectricTestRunner.class)
public class MyGameTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Labels in the grid's child order, which is the order the assertions compare.
     */
    static List<String> names(SimpleGridView2 grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text1)).getText().toString());
        }
        return names;
    }

    @Test
    public void weeklyShortcutShowsGamesRecommendsAndSpeedsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With any wallpaper bitmap set, the folder's background becomes a BitmapDrawable, checked
        // below.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(1440, 1280, Bitmap.Config.ARGB_8888));
        Phone.install("com.xianxia.wendao", "仙侠问道", 100, false, 3 << 20);   // also the first recommendation
        Phone.install("com.sanguo.qunying", "三国志·群英", 100, false, 5 << 20);
        Phone.install("com.tiantian.paoku", "天天跑酷", 100, false, 2 << 20);
        Phone.install("com.xiaoxiao.le", "开心消消乐园", 100, false, 4 << 20);
        Phone.install("com.xiuxian.xiaowu", "小屋物语", 100, false, 1 << 20);   // a game, but not over 1 MiB
        Phone.install("com.xinghe.reader", "星河阅读", 300, false, 8 << 20);     // no game
        // Gives this package a launcher entry, so tapping its cell later starts an activity in it.
        Phone.launcher("com.tiantian.paoku");
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        // A running non-game app for the speed-up to kill.
        Phone.run("com.example.chat", 2001, 30 * 1024);

        // The weekly task asks the launcher for the folder shortcut; the user taps it.
        ShortcutUtils.scheduleGameShortcut(MyGameActivity.class.getName(), app.getString(R.string.__my_game));
        // Waits for the INSTALL_SHORTCUT broadcast, then launches its intent as a tap on the
        // shortcut would.
        TestSupport.waitFor("shortcut request", () -> TestSupport.shortcut() != null);
        final MyGameActivity games = (MyGameActivity) TestSupport.launch(TestSupport.shortcut());
        assertTrue(games.root.getBackground() instanceof BitmapDrawable);
        // play moves the clock so layout, animations and delayed loads run; four recommendation
        // cells mean both grids are filled.
        TestSupport.play("games and recommendations", () -> games.mDlGameGrid.getChildCount() == 4);
        // Only games over 1 MiB, largest first: 5, 4, 3 and 2 MiB.
        assertEquals(Arrays.asList("三国志·群英", "开心消消乐园", "仙侠问道", "天天跑酷"), names(games.mMyGameGrid));
        // The server's first recommendation is already installed and is left out.
        assertEquals(Arrays.asList("战场枪神", "王国守卫战", "超级赛车", "剑侠情缘录"), names(games.mDlGameGrid));

        // The speed-up runs by itself after the layout, and again on a tap once it has told its result.
        TestSupport.play("speed-up", () -> Phone.killed().contains("com.example.chat"));
        TestSupport.play("continue prompt", () -> games.mTvSubName.getText().toString().equals("点击继续加速"));
        // Runs the chat app again, so the second pass has something to kill.
        Phone.run("com.example.chat", 2002, 30 * 1024);
        // Once the continue prompt shows, tapping the top card starts the speed-up again.
        games.findViewById(R.id.top_content).performClick();
        TestSupport.play("best state", () -> games.mTvSubName.getText().toString().equals("已达最佳状态"));
        // One kill per pass gives two entries.
        assertEquals(Arrays.asList("com.example.chat", "com.example.chat"), Phone.killed());

        // Installs and removals update the grid.
        Phone.install("com.chaoji.saiche", "超级赛车", 100, false, 6 << 20);
        Phone.uninstall("com.xiaoxiao.le");
        // One game added and one removed leaves four cells.
        TestSupport.waitFor("package events", () -> names(games.mMyGameGrid).size() == 4);
        // The new 6 MiB game leads, and the removed one is gone.
        assertEquals(Arrays.asList("超级赛车", "三国志·群英", "仙侠问道", "天天跑酷"), names(games.mMyGameGrid));
        // The uninstalled game returns to the recommendations and the newly installed one leaves
        // them.
        assertEquals(Arrays.asList("战场枪神", "王国守卫战", "剑侠情缘录", "开心消消乐园"), names(games.mDlGameGrid));

        // A game starts; the bottom logo opens the market.
        games.mMyGameGrid.getChildAt(3).performClick();
        // Cell 3 is the 2 MiB game, the one with a launcher entry, so its package is what starts.
        assertEquals("com.tiantian.paoku", TestSupport.started().getComponent().getPackageName());
        games.findViewById(R.id.bottom_logo).performClick();
        Intent market = TestSupport.started();
        // The logo opens the market's main fragment in a host activity.
        assertEquals(MainFragment.class.getName(), market.getStringExtra(HostActivity.EXTRA_CLASS_NAME));

        // A recommendation opens its detail with the download started.
        games.mDlGameGrid.getChildAt(0).performClick();
        // Cell 0 is the first recommendation shown.
        Intent detail = TestSupport.started();
        assertEquals(AppDetailFragment.class.getName(), detail.getStringExtra(HostActivity.EXTRA_CLASS_NAME));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);   // the user allowed downloads
        Phone.storage(8L << 30, 2L << 30);
        TestSupport.launch(detail);
        // Done once a task for the first recommendation's package exists; it may still be running.
        TestSupport.waitFor("download", () -> {
            for (DownloadTask t : DownloadManager.getInstance().getTasks()) {
                if (t instanceof ApkDownloadTask && "com.zhanchang.qiangshen".equals(((ApkDownloadTask) t).getExtra2())) {
                    return true;
                }
            }
            return false;
        });

        // A tap outside the card closes it with its animation.
        games.root.performClick();
        // Not finished at once: the closing animation runs first.
        assertFalse(games.isFinishing());
        // play moves the clock so the animation ends and the activity finishes.
        TestSupport.play("closed", games::isFinishing);
        // No download is left to complete after the test's host is torn down.
        TestSupport.awaitDownloads();
    }
}
