/*
 * Immutable message carrying one download task as its item, returned as-is by the getter.
 */
package cn.garnera.tool.market.event;

import cn.garnera.tool.market.download.DownloadTask;

/**
 * 列表项消息
 * 
 */
public final class ItemEvent {

    private final DownloadTask item;

    public ItemEvent(final DownloadTask item) {
        this.item = item;
    }

    public final DownloadTask getItem() {
        return this.item;
    }
}
