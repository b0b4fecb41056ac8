/*
 * Empty implementation of PanelListener2. Because the class is final, it can only serve as a
 * do-nothing listener.
 */
package cn.garnera.tool.market.ui.widget;

public final class PanelListenerAdapter2 implements PanelListener2 {
    @Override
    public final void onPanelCollapsed() {
    }

    @Override
    public final void onPanelExpanded() {
    }

    @Override
    @Deprecated
    public final void onPanelSlide() {
    }

}
