/*
 * Shows a row of screenshots from a list of URL strings, each in a SimpleDraweeView built in code
 * rather than inflated from a layout. A new view starts as a 9:16 width-to-height box filling the
 * parent's height, with a placeholder colour, a background colour and 2dp rounded corners. Once an
 * image loads, AspectRatioListener resets the width to match the image's proportions. Clicking a
 * screenshot starts ScreenshotClickListener, which opens the full-size viewer with the whole URL
 * list and the tapped index.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class ScreenshotAdapter extends RecyclerView.Adapter
{
    Context context;
    ArrayList<String> urls;

    public ScreenshotAdapter(Context context1, ArrayList<String> arraylist)
    {
        context = context1;
        urls = arraylist;
    }

    @Override
    public final int getItemCount()
    {
        // A null list counts as empty, so no rows are bound.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        SimpleDraweeView simpledraweeview = (SimpleDraweeView)viewholder.itemView;
        String s = urls.get(i);
        // A null or empty URL skips loading, but the view still gets its margin and its click
        // listener below.
        if(!TextUtils.isEmpty(s))
        {
            PipelineDraweeControllerBuilder pipelinedraweecontrollerbuilder = Fresco.newDraweeControllerBuilder().setControllerListener(new AspectRatioListener(this, simpledraweeview));
            simpledraweeview.setController(pipelinedraweecontrollerbuilder.setUri(Uri.parse(s)).build());
        }
        // Both the params set in onCreateViewHolder and RecyclerView's own LayoutParams extend
        // MarginLayoutParams, so this cast holds.
        android.view.ViewGroup.MarginLayoutParams marginlayoutparams = (android.view.ViewGroup.MarginLayoutParams)simpledraweeview.getLayoutParams();
        // Only the last item drops its right margin, so with 3 URLs positions 0 and 1 get 10dp and
        // position 2 gets 0, which leaves spacing only between items.
        if(i == -1 + urls.size())
            marginlayoutparams.rightMargin = 0;
        else
            marginlayoutparams.rightMargin = AppUtils.dipToPx(10);
        simpledraweeview.setLayoutParams(marginlayoutparams);
        simpledraweeview.setOnClickListener(new ScreenshotClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        ViewGroup.MarginLayoutParams marginlayoutparams;
        GenericDraweeHierarchyBuilder genericdraweehierarchybuilder = new GenericDraweeHierarchyBuilder(AppUtils.getResources());
        genericdraweehierarchybuilder.setPlaceholderImage(AppUtils.getDrawable2(R.color.image_placeholder_color));
        SimpleDraweeView simpledraweeview = new SimpleDraweeView(context, genericdraweehierarchybuilder.build());
        // width is 9/16 of the row height
        marginlayoutparams = new ViewGroup.MarginLayoutParams((9 * viewgroup.getHeight()) / 16, viewgroup.getHeight());
        simpledraweeview.setLayoutParams(marginlayoutparams);
        simpledraweeview.getHierarchy().setBackgroundImage(new ColorDrawable(AppUtils.getColor2(R.color.color_image_default_bg)));
        RoundingParams roundingparams = new RoundingParams();
        roundingparams.setCornersRadius((float)AppUtils.dipToPx(2));
        simpledraweeview.getHierarchy().setRoundingParams(roundingparams);
        return new ScreenshotViewHolder(this, simpledraweeview);
    }
}
