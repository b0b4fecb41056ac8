/*
 * Message wrapping one app resource entity, which is set in the constructor and returned unchanged
 * by its getter.
 */
package cn.garnera.tool.market.event;

import cn.garnera.tool.market.entity.market.AppResEntity;

public final class AppResEvent {

    private AppResEntity resource;

    public AppResEvent(final AppResEntity resource) {
        this.resource = resource;
    }

    public final AppResEntity getResource() {
        return this.resource;
    }
}
