/*
 * Builds a phone with three app caches, three real APKs copied from test resources, an unparsable
 * APK, a hidden thumbnail and an empty folder. It then runs the storage screen's scan, list and
 * clean in that order. The scan is polled through waitFor, and each progress text is collected so
 * the storage root shown during scanning can be checked afterwards. The fragment's four groups
 * hold what was found, and the adapter's rows and the button total are checked against them. One
 * clean then frees every cache through a single system request and deletes the ticked files.
 * position maps an APK file to its place under the APK section header.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.Formatter;
import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ApkState;
import cn.garnera.tool.market.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import stubs.host.Phone;

/** The storage screen scans caches, APK files, thumbnails and empty folders, lists them and cleans the selected. */
@RunWith(RobolectricTestRunner.class)
public class StorageOptimizeTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** A real APK of the catalogue (built for the replacement server), copied to the phone's storage. */
    static File apk(File root, String name, String path) throws Exception {
        // The resource is named package-version; parent folders are created first. Files.copy
        // without options throws if the target already exists, so each path can be used once per
        // phone.
        File to = new File(root, path);
        to.getParentFile().mkdirs();
        Files.copy(new File(StorageOptimizeTest.class.getResource("/stub-apks/" + name).toURI()).toPath(), to.toPath());
        return to;
    }

    @Test
    public void scanListAndClean() throws Exception {
        File root = Phone.storage(8L << 30, 2L << 30);
        Phone.install("com.xinghe.reader", "星河阅读", 312, false, 1 << 20);
        Phone.install("com.kuaipai.camera", "快拍相机", 600, false, 1 << 20);
        Phone.install("com.example.tiny", "小工具", 1, false, 1 << 20);
        Phone.cache("com.xinghe.reader", 5 << 20);
        Phone.cache("com.kuaipai.camera", 2 << 20);
        Phone.cache("com.example.tiny", 10 << 10);          // under 30 KB: not worth listing
        // Reader 312 matches the installed version, camera 540 is below the installed 600, and le
        // is not installed; these comparisons decide each APK's ApkState.
        File same = apk(root, "com.xinghe.reader-312.apk", "Download/reader.apk");
        File older = apk(root, "com.kuaipai.camera-540.apk", "Download/camera.apk");
        File fresh = apk(root, "com.xiaoxiao.le-188.apk", "Download/le.apk");
        File broken = Phone.file(root, "Download/broken.apk", 3000);
        File thumb = Phone.file(root, "DCIM/.thumbnails/1.jpg", 50000);
        File empty = new File(root, "Music/old");
        empty.mkdirs();

        final StorageOptimizeFragment storage = TestSupport.show(StorageOptimizeFragment.class);
        final Set<String> progress = new HashSet<>();
        TestSupport.waitFor("scan", () -> {
            progress.add(storage.mTvProgress.getText().toString());
            return storage.mBtnClean.getVisibility() == View.VISIBLE;
        });
        // At least one collected text must begin with the storage root, proving the scan reported
        // where it was looking.
        assertTrue(progress.toString(), progress.stream().anyMatch(t -> t.startsWith("正在扫描：" + root)));

        // Caches over 30 KB, largest first; APKs rated against the installed versions; the thumbnail; the empty folder.
        assertEquals(2, storage.appGroup.items.size());
        assertEquals("com.xinghe.reader", storage.appGroup.items.get(0).packageName);
        assertEquals(5 << 20, storage.appGroup.items.get(0).size);
        assertEquals(4, storage.apkGroup.items.size());
        for (cn.garnera.tool.market.selection.PackageItem item : storage.apkGroup.items) {
            // Every APK except the not-installed one starts ticked, which is why only fresh
            // survives the clean.
            int expected = item.path.equals(same.getPath()) ? ApkState.INSTALLED
                    : item.path.equals(older.getPath()) ? ApkState.OLDER_VERSION
                    : item.path.equals(fresh.getPath()) ? ApkState.NOT_INSTALLED : ApkState.UNPARSABLE;
            assertEquals(item.path, expected, item.state);
            assertEquals(item.path, expected != ApkState.NOT_INSTALLED, item.checked);
        }
        assertEquals(1, storage.fileGroup.items.size());
        assertEquals(thumb.getPath(), storage.fileGroup.items.get(0).path);
        assertEquals(1, storage.dirGroup.items.size());
        assertEquals(empty.getPath(), storage.dirGroup.items.get(0).path);

        // The list: a header per section with its size (APKs opened), and the selected total on the button.
        assertEquals(8, storage.adapter.getCount());
        View cacheHeader = TestSupport.row(storage.mListView, 0);
        assertEquals("应用缓存", TestSupport.text(cacheHeader, R.id.app_name));
        assertEquals(Formatter.formatFileSize(storage.getActivity(), 7 << 20), TestSupport.text(cacheHeader, R.id.app_size));
        // position is the APK's index plus one for the APK header; one more skips the cache header
        // at row 0. For example, the first APK sits at row 2.
        assertTrue(TestSupport.text(TestSupport.row(storage.mListView, 1 + position(storage, same)), R.id.app_status).startsWith("已安装此版本："));
        // 7 MB of caches plus the ticked APKs (same, older, broken), the thumbnail and the folder
        // as File reports it; fresh is left out because it is unticked.
        long selected = (7 << 20) + same.length() + older.length() + broken.length() + thumb.length() + empty.length();
        assertEquals("一键清理(" + Formatter.formatFileSize(storage.getActivity(), selected) + ")", storage.mBtnClean.getText().toString());

        // Opening the residue section shows its summary row; unticking it takes its size off the total.
        TestSupport.row(storage.mListView, 6).performClick();
        assertEquals(9, storage.adapter.getCount());
        TestSupport.row(storage.mListView, 7).findViewById(R.id.app_check).performClick();
        assertEquals("一键清理(" + Formatter.formatFileSize(storage.getActivity(), selected - thumb.length()) + ")",
                storage.mBtnClean.getText().toString());
        // Ticking again restores the full selection before the clean.
        TestSupport.row(storage.mListView, 7).findViewById(R.id.app_check).performClick();

        // Clean: every cache is selected, so the system frees them all; the selected files and the folder go.
        storage.mBtnClean.performClick();
        TestSupport.waitFor("clean", () -> storage.mTvProgress.getVisibility() == View.GONE && storage.cleanTimer == null);
        // One request frees all caches at once because every cache is selected.
        assertEquals(1, Phone.freeRequests());
        assertEquals(0, Phone.cacheOf("com.xinghe.reader"));
        assertFalse(same.exists());
        assertFalse(older.exists());
        assertFalse(broken.exists());
        assertTrue(fresh.exists());
        assertFalse(thumb.exists());
        assertFalse(empty.exists());
        assertEquals("当前可用空间：" + Formatter.formatFileSize(storage.getActivity(), 2L << 30),
                storage.mTvFinish3.getText().toString());
        // The result counts up to what was cleaned.
        final String cleaned = Formatter.formatFileSize(storage.getActivity(), selected / 1024 * 1024);
        // play keeps going until the counting text reaches the rounded total.
        TestSupport.play("result", () -> cleaned.equals(storage.mTvFinish2.getText().toString()));
    }

    /**
     * Returns the APK's 1-based index in apkGroup, so adding the offset of the sections above
     * gives its row. It throws AssertionError with the path when the file is not listed.
     */
    static int position(StorageOptimizeFragment storage, File apk) {
        for (int i = 0; i < storage.apkGroup.items.size(); i++) {
            if (storage.apkGroup.items.get(i).path.equals(apk.getPath())) {
                return i + 1;
            }
        }
        throw new AssertionError(apk + " not listed");
    }
}
