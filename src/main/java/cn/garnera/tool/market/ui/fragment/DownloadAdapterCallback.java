/*
 * Action listener that DownloadAdapterSetter installs on the new DownloadAdapter. It keeps the
 * setter that created it, and its onAction body is empty, so an action reported by the adapter
 * changes nothing here.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.adapter.OnActionListener;

/**
 * 下载 adapter 的回调.
 */
final class DownloadAdapterCallback implements OnActionListener {
    final DownloadAdapterSetter setter;

    /**
     * Instantiates a new download adapter callback.
     *
     * @param adapterSetter
     *            the adapter setter
     */
    DownloadAdapterCallback(DownloadAdapterSetter adapterSetter) {
        this.setter = adapterSetter;
    }

    @Override
    public final void onAction() {
    }
}
