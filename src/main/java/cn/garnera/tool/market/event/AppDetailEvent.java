/*
 * Immutable message carrying an app detail entity together with a boolean flag, both fixed at
 * construction and read back through getters.
 */
package cn.garnera.tool.market.event;

import cn.garnera.tool.market.entity.market.AppDetailEntity;

/**
 * 应用详细的消息
 *
 */
public final class AppDetailEvent {

    private final boolean flag;
    private final AppDetailEntity detail;

    public AppDetailEvent(final AppDetailEntity detail, final boolean flag) {
        this.detail = detail;
        this.flag = flag;
    }

    public final AppDetailEntity getDetail() {
        return this.detail;
    }

    public final boolean getFlag() {
        return this.flag;
    }
}
