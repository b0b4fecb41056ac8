/*
 * Toggles a related app's description between expanded and collapsed, animating both the text and
 * the arrow icon. The state is stored on the entity under RelatedAppsAdapter.EXPANDED_KEY rather
 * than on the view. Because of this it survives view recycling, and the adapter restores it
 * without animation on the next bind.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.ui.widget.ExpandableTextView;

final class ExpandToggleListener implements View.OnClickListener {

    final RelatedAppsAdapter adapter;
    final AppDetailEntity entity;
    final ExpandableTextView descriptionView;
    final ImageView arrowView;

    ExpandToggleListener(RelatedAppsAdapter adapter, AppDetailEntity entity, ExpandableTextView langInfo,
                         ImageView ivToggleButton) {
        this.adapter = adapter;
        this.entity = entity;
        this.descriptionView = langInfo;
        this.arrowView = ivToggleButton;
    }

    @Override
    public final void onClick(View view) {
        Boolean isExpanded = (Boolean) entity.getTag(RelatedAppsAdapter.EXPANDED_KEY);
        // A missing tag counts as collapsed, so the first click on a fresh entity expands it.
        if (isExpanded != null && isExpanded) {
            descriptionView.collapse(true);
            entity.setTag(RelatedAppsAdapter.EXPANDED_KEY, false);
            arrowView.animate().rotationBy(180).rotation(0).setDuration(300).start();
        } else {
            descriptionView.expand(true);
            entity.setTag(RelatedAppsAdapter.EXPANDED_KEY, true);
            // The arrow turns to 180 degrees over 300 ms, the same angle the adapter sets directly
            // for an expanded entity.
            arrowView.animate().rotation(180).setDuration(300).start();
        }
    }

}
