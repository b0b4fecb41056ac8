/*
 * Callbacks for a panel that reaches its collapsed or expanded state, or that slides.
 */
package cn.garnera.tool.market.ui.widget;

public interface PanelListener2 {
    public void onPanelCollapsed();

    public void onPanelExpanded();

    public void onPanelSlide();
}
