/*
 * Click handler for big image pages that finishes the fragment's host activity, closing the viewer
 * on any tap.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class BigImageClickListener implements View.OnClickListener {
    final BigImageAdapter adapter;

    BigImageClickListener(BigImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.hostActivity.finish();
    }
}
