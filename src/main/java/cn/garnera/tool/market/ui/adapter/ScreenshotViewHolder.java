/*
 * Holder whose itemView is the SimpleDraweeView itself, which onBindViewHolder casts back to
 * SimpleDraweeView.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ScreenshotViewHolder extends RecyclerView.ViewHolder
{
    final ScreenshotAdapter adapter;

    ScreenshotViewHolder(ScreenshotAdapter screenshotadapter, View view)
    {
        super(view);
        adapter = screenshotadapter;
    }
}
