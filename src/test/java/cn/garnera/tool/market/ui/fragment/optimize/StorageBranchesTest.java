/*
 * Covers two paths of the storage screen. First, a scan finds nothing to clean: the clean frees
 * nothing, reports the free space and leaves the user's photo in place. Second, two apps have
 * caches and there is a junk APK. Without root a cache row cannot be ticked, and its dialog opens
 * the system's details page for that app; on resume the screen rescans and drops the emptied
 * cache. scanned and clean only wait on the screen's views, so each must follow a start or a
 * click. The freeRequests count taken after the first clean is the baseline showing that the
 * second clean asks the system to free nothing.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import stubs.host.Phone;

/** The storage screen with nothing to clean, and its caches without root: one at a time through the system's settings. */
@RunWith(RobolectricTestRunner.class)
public class StorageBranchesTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * The clean button becoming visible marks the end of the scan. The fragment is taken from the
     * top of the started activity.
     */
    static StorageOptimizeFragment scanned(ActivityController<BackActivity> screen) throws Exception {
        final StorageOptimizeFragment storage = TestSupport.top(screen.get());
        TestSupport.waitFor("scan", () -> storage.mBtnClean.getVisibility() == View.VISIBLE);
        return storage;
    }

    static void clean(final StorageOptimizeFragment storage) throws Exception {
        storage.mBtnClean.performClick();
        // Both conditions must hold, progress hidden and cleanTimer cleared, so that the clean and
        // its count-up have both ended.
        TestSupport.waitFor("clean", () -> storage.mTvProgress.getVisibility() == View.GONE && storage.cleanTimer == null);
    }

    @Test
    public void nothingToCleanAndCachesWithoutRoot() throws Exception {
        File root = Phone.storage(8L << 30, 2L << 30);
        File photo = Phone.file(root, "DCIM/Camera/1.jpg", 90000);
        StorageOptimizeFragment empty = scanned(TestSupport.start(StorageOptimizeFragment.class));
        // Four rows even though nothing was found, and the button shows a zero size.
        assertEquals(4, empty.adapter.getCount());
        assertEquals("一键清理(" + Formatter.formatFileSize(empty.getActivity(), 0) + ")", empty.mBtnClean.getText().toString());
        clean(empty);
        int freeRequests = Phone.freeRequests();
        assertEquals("当前可用空间：" + Formatter.formatFileSize(empty.getActivity(), 2L << 30), empty.mTvFinish3.getText().toString());
        // A camera photo is not cleaned.
        assertTrue(photo.exists());

        Phone.install("com.xinghe.reader", "星河阅读", 312, false, 1 << 20);
        Phone.install("com.kuaipai.camera", "快拍相机", 540, false, 1 << 20);
        Phone.cache("com.xinghe.reader", 5 << 20);
        Phone.cache("com.kuaipai.camera", 2 << 20);
        File junk = Phone.file(root, "Download/junk.apk", 4000);
        ActivityController<BackActivity> screen = TestSupport.start(StorageOptimizeFragment.class);
        final StorageOptimizeFragment storage = scanned(screen);

        // Without root a cache row has no tick box; its dialog sends the user to the system's page for that app.
        TestSupport.row(storage.mListView, 0).performClick();
        View reader = TestSupport.row(storage.mListView, 1);
        assertEquals(View.GONE, reader.findViewById(R.id.app_check).getVisibility());
        reader.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pausing before the yes click lets the later resume act as the user coming back from
        // settings.
        screen.pause();
        dialog.findViewById(R.id.textView_yes).performClick();
        Intent settings = TestSupport.started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("com.xinghe.reader", settings.getData().getSchemeSpecificPart());
        // Reader's cache is emptied as if cleared on that settings page.
        Phone.cache("com.xinghe.reader", 0);
        screen.resume();
        TestSupport.waitFor("cache row gone", () -> storage.appGroup.items.size() == 1);
        // Still selected: camera's 2 MB cache plus the junk file's 4000 bytes.
        assertEquals("一键清理(" + Formatter.formatFileSize(storage.getActivity(), (2 << 20) + junk.length()) + ")",
                storage.mBtnClean.getText().toString());

        // The unticked caches stay: only all of them can be freed without root; the ticked file goes.
        TestSupport.row(storage.mListView, 0).findViewById(R.id.app_check).performClick();
        clean(storage);
        assertEquals(freeRequests, Phone.freeRequests());
        assertEquals(2 << 20, Phone.cacheOf("com.kuaipai.camera"));
        assertFalse(junk.exists());
    }
}
