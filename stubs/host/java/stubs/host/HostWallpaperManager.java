/* Stand-in for the phone's wallpaper service, over Robolectric's WallpaperManager: the picture a test sets with
 * setBitmap is what getDrawable answers (null while none is set). It replaces Robolectric's ShadowWallpaperManager,
 * which does not load on SDK 35 (its methods name android.app.wallpaper.WallpaperDescription, an SDK 36 class).
 * Installed for every test by src/test/resources/robolectric.properties. */
package stubs.host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(WallpaperManager.class)
public class HostWallpaperManager {

    private static Bitmap wallpaper;

    @Resetter
    public static void reset() {
        wallpaper = null;
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }

    @Implementation
    protected Drawable getDrawable() {
        // With none set this gives null, where Android gives the default wallpaper instead.
        return wallpaper == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
    }
}
