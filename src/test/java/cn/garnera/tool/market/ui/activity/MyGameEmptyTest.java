/*
 * Checks the games folder when nothing qualifies. With only a 1 MiB game and a non-game installed,
 * the weekly shortcut task sends no shortcut and leaves its create time at 0. An older launcher
 * intent then opens a folder that shows the no-game text, an empty grid and a plain color
 * background. The task runs on ThreadHelper's executor, read by reflection, and the test waits
 * until that executor has no active task.
 */
package cn.garnera.tool.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.utils.ShortcutUtils;
import stubs.host.Phone;

/** The "my games" folder with no games installed and no wallpaper set: no weekly shortcut, and the folder says so over its dim background. */
@RunWith(RobolectricTestRunner.class)
public class MyGameEmptyTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void noGamesAndNoWallpaper() throws Exception {
        Phone.install("com.xiuxian.xiaowu", "小屋物语", 100, false, 1 << 20);   // a game, but not over 1 MiB
        Phone.install("com.xinghe.reader", "星河阅读", 300, false, 8 << 20);    // no game

        // The weekly task asks for no shortcut and tries again next time.
        ShortcutUtils.scheduleGameShortcut(MyGameActivity.class.getName(), "我的游戏");
        // Reads the private static executor so the test can tell when the scheduled task has run.
        final ThreadPoolExecutor background = ReflectionHelpers.getStaticField(ThreadHelper.class, "executor");
        TestSupport.waitFor("background work", () -> background.getActiveCount() == 0);
        assertNull(TestSupport.shortcut());
        // Still 0: no shortcut is recorded as made, which is what lets the task try again.
        assertEquals(0, PreferenceStore.getLong2("config", "my_game_create_time"));

        // An older shortcut: no games found, the dim background stays.
        Intent older = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MyGameActivity.class.getName());
        // Launched through the manifest, as a launcher would deliver an earlier shortcut's intent.
        final MyGameActivity games = (MyGameActivity) TestSupport.launch(older);
        // Polls until the scan has put its text into the no-game label.
        TestSupport.waitFor("scan", () -> games.mTvNoGame.getText().length() > 0);
        assertEquals(games.getString(R.string.no_game), games.mTvNoGame.getText().toString());
        assertEquals(View.VISIBLE, games.mTvNoGame.getVisibility());
        // No game qualified, so the grid has no cells.
        assertEquals(0, games.mMyGameGrid.getChildCount());
        // Without a wallpaper the root keeps a color background instead of a bitmap.
        assertTrue(games.root.getBackground() instanceof ColorDrawable);
    }
}
