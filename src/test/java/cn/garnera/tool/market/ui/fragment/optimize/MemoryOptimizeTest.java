/*
 * Runs four apps, one of them a system app, and opens the memory screen. The screen lists the
 * three user apps by memory, largest first, with each row's size and the button's count of ticked
 * apps. Unticking a row lowers the count and keeps that app alive through the clean, and the freed
 * total is the sum of the killed apps. The test then walks the white-list screens reached from the
 * memory screen. It checks that PreferenceStore and both screens' flippers change together as an
 * app is added and removed.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Phone;

/** The memory screen lists the killable apps with their memory, cleans the checked ones; the white list screens. */
@RunWith(RobolectricTestRunner.class)
public class MemoryOptimizeTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void listCleanAndWhiteList() throws Exception {
        Phone.install("com.example.chat", "聊天", 1, false, 1 << 20);
        Phone.install("com.example.music", "音乐", 1, false, 1 << 20);
        Phone.install("com.example.maps", "地图", 1, false, 1 << 20);
        Phone.install("com.android.phone", "电话", 1, true, 1 << 20);
        // Phone.run's third argument is in kilobytes: 40 * 1024 here shows as 40L << 20 bytes on
        // the first row below.
        Phone.run("com.example.chat", 2001, 40 * 1024);
        Phone.run("com.example.music", 2002, 20 * 1024);
        Phone.run("com.example.maps", 2003, 30 * 1024);
        Phone.run("com.android.phone", 2004, 50 * 1024);

        final MemoryOptimizeFragment memory = TestSupport.show(MemoryOptimizeFragment.class);
        TestSupport.waitFor("process list", () -> memory.mBtnClean.getVisibility() == View.VISIBLE);
        assertEquals(3, memory.items.size());
        // Sorted by memory: chat 40 MB, maps 30 MB, music 20 MB; the system app is not offered.
        assertEquals("聊天", memory.items.get(0).name);
        assertEquals("地图", memory.items.get(1).name);
        assertEquals("音乐", memory.items.get(2).name);
        View first = TestSupport.row(memory.mListView, 0);
        assertEquals(Formatter.formatFileSize(memory.getActivity(), 40L << 20),
                ((TextView) first.findViewById(R.id.item_desc)).getText().toString());
        assertEquals("一键加速(3)", memory.mBtnClean.getText().toString());

        // Unchecking a row leaves that app running; the clean kills the others and tells what it freed.
        TestSupport.row(memory.mListView, 2).performClick();
        assertEquals("一键加速(2)", memory.mBtnClean.getText().toString());
        memory.mBtnClean.performClick();
        assertFalse(Phone.running("com.example.chat"));
        assertFalse(Phone.running("com.example.maps"));
        assertTrue(Phone.running("com.example.music"));
        assertTrue(Phone.running("com.android.phone"));
        // Chat's 40 MB plus maps' 30 MB give the 70 MB freed; music and the system app keep
        // running.
        assertEquals("本次释放内存70MB", memory.mTvFinish3.getText().toString());

        // The white list: empty at first; "add" offers the user apps, adding one lists it, removing it unlists it.
        final ProgressWhiteListFragment whiteList = TestSupport.follow(memory.getView().findViewById(R.id.btn_wheel));
        TestSupport.waitFor("white list", () -> whiteList.mViewFlipper.getDisplayedChild() != 0);
        // Flipper child 1 is the empty white list.
        assertEquals(1, whiteList.mViewFlipper.getDisplayedChild());
        final AddProgressWhiteListFragment add = TestSupport.follow(whiteList.getView().findViewById(R.id.btn_add));
        TestSupport.waitFor("apps to add", () -> add.mViewFlipper.getDisplayedChild() != 0);
        // All three user apps are offered; their order is not assumed, so the loop looks up
        // music's index.
        assertEquals(3, add.items.size());
        int music = 0;
        while (!add.items.get(music).path.equals("com.example.music")) {
            music++;
        }
        TestSupport.row(add.mListView, music).findViewById(R.id.list_item_trash_item_btn).performClick();
        assertTrue(PreferenceStore.contains2("app_kill_white_list", "com.example.music"));
        assertEquals(2, add.items.size());
        // Adding moves music out of the offer list and into the white list, whose flipper now
        // shows child 2, the filled list.
        assertEquals(2, whiteList.mViewFlipper.getDisplayedChild());
        assertEquals("音乐", ((TextView) TestSupport.row(whiteList.mListView, 1).findViewById(R.id.wl_name)).getText().toString());

        TestSupport.row(whiteList.mListView, 1).findViewById(R.id.wl_delete).performClick();
        assertFalse(PreferenceStore.contains2("app_kill_white_list", "com.example.music"));
        // Deleting the only entry takes the flipper back to the empty state.
        assertEquals(1, whiteList.mViewFlipper.getDisplayedChild());
    }
}
