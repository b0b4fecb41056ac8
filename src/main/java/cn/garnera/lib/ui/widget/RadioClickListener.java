/*
 * Click listener tied to one RadioLayout child at inflation; a tap passes that child's index to
 * setSelectedIndex.
 */
package cn.garnera.lib.ui.widget;

import android.view.View;

final class RadioClickListener implements View.OnClickListener {
    final RadioLayout layout;
    final int index;

    RadioClickListener(RadioLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        layout.setSelectedIndex(index);
    }
}
