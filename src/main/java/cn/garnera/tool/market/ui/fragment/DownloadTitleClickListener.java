/*
 * Debounced click handler, created with the download fragment's view binder, that forwards a title
 * click to DownloadFragment.onClickTitle. Extending ButterKnife's DebouncingOnClickListener means
 * rapid repeated clicks are suppressed, so doClick runs instead of onClick.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DownloadTitleClickListener extends DebouncingOnClickListener {
    final DownloadFragment$$ViewBinder binder;

    /**
     * The fragment.
     */
    final DownloadFragment fragment;

    /**
     * Instantiates a new download title click listener.
     *
     * @param binder
     *            the binder
     * @param download
     *            the download
     */
    DownloadTitleClickListener(DownloadFragment$$ViewBinder binder, DownloadFragment download) {
        this.binder = binder;
        this.fragment = download;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onClickTitle();
    }
}
