/*
 * Fresco controller listener that resizes one screenshot view when its final image is set: it
 * keeps the layout height and sets the width to height times the image width divided by the image
 * height. ScreenshotAdapter attaches a new one to each view it binds.
 */
package cn.garnera.tool.market.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

final class AspectRatioListener extends BaseControllerListener
{
    final ScreenshotAdapter adapter;
    final SimpleDraweeView view;

    AspectRatioListener(ScreenshotAdapter screenshotadapter, SimpleDraweeView simpledraweeview)
    {
        super();
        adapter = screenshotadapter;
        view = simpledraweeview;
    }

    private void adjustAspectRatio(ImageInfo imageinfo)
    {
        if(imageinfo == null)
            return;
        android.view.ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        layoutparams.width = (layoutparams.height * imageinfo.getWidth()) / imageinfo.getHeight();
        view.setLayoutParams(layoutparams);
    }

    // keeps the height and sets the width from the loaded image's aspect ratio
    @Override
    public final void onFinalImageSet(String s, Object obj, Animatable animatable)
    {
        // The object passed in is the image's ImageInfo, and when it is null the layout is left at
        // the size it had.
        ImageInfo imageinfo = (ImageInfo)obj;
        if(imageinfo == null)
        {
            return;
        } else
        {
            android.view.ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // Multiplying before dividing keeps integer precision: height 800 with a 1080x1920
            // image gives 800*1080/1920 = 450.
            layoutparams.width = (layoutparams.height * imageinfo.getWidth()) / imageinfo.getHeight();
            view.setLayoutParams(layoutparams);
            return;
        }
    }
}
