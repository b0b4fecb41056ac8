/*
 * Toggles one row's news text between expanded and collapsed with animation, and saves the new
 * state as a Boolean tag on the entity for bindView to restore later. The arrow turns to 180
 * degrees when the text is expanded and back to 0 when it is collapsed, over 300 ms.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.ui.widget.ExpandableTextView;

final class ExpandClickListener
    implements android.view.View.OnClickListener
{
    final AppDetailAdapter adapter;
    final ImageView arrowView;
    final AppDetailEntity entity;
    final ExpandableTextView expandView;

    ExpandClickListener(AppDetailAdapter appdetailadapter, AppDetailEntity appdetailentity, ExpandableTextView expandabletextview, ImageView imageview)
    {
        adapter = appdetailadapter;
        entity = appdetailentity;
        expandView = expandabletextview;
        arrowView = imageview;
    }

    @Override
    public final void onClick(View view)
    {
        // A missing tag counts as collapsed, so the first click on a row expands it.
        Boolean boolean1 = (Boolean)entity.getTag(AppDetailAdapter.tagKey);
        if(boolean1 != null && boolean1.booleanValue())
        {
            expandView.collapse(true);
            entity.setTag(AppDetailAdapter.tagKey, Boolean.valueOf(false));
            // The animation ends at rotation 0, the same angle bindView sets for a collapsed row.
            arrowView.animate().rotationBy(180F).rotation(0.0F).setDuration(300L).start();
            return;
        } else
        {
            expandView.expand(true);
            entity.setTag(AppDetailAdapter.tagKey, Boolean.valueOf(true));
            arrowView.animate().rotation(180F).setDuration(300L).start();
            return;
        }
    }
}
