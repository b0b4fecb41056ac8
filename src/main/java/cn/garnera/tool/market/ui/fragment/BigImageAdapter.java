/*
 * Pager adapter that shows each URL in the fragment's urls list as a full-size image, fit to the
 * page; tapping any page finishes the host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.widget.RecyclingPagerAdapter;
import cn.garnera.tool.market.R;

final class BigImageAdapter extends RecyclingPagerAdapter {
    final BigImageFragment fragment;

   BigImageAdapter(BigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.urls.size();
    }

    @Override
    public final View getView(int position, View convertView) {
        // Only a newly created page view gets fit-center scaling and the gray placeholder; a
        // recycled view already has them.
        if (convertView == null) {
            SimpleDraweeView draweeView = new SimpleDraweeView(fragment.hostActivity);
            draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            draweeView.getHierarchy().setPlaceholderImage(new ColorDrawable(AppUtils.getColor2(R.color.itools_gray)));
            convertView = draweeView;
        }
        SimpleDraweeView img = (SimpleDraweeView) convertView;
        String url = fragment.urls.get(position);
        // An empty or null URL skips loading, so a recycled view keeps showing its previous image.
        if (!TextUtils.isEmpty(url)) {
            img.setImageURI(Uri.parse(url));
        }
        // A new listener is set each time a page is bound.
        img.setOnClickListener(new BigImageClickListener(this));
        return img;
    }
}
