package cn.garnera.tool.market.ui.widget;

/**
 * Listener that ignores every panel event.
 */
public final class PanelListenerAdapter implements PanelListener {

  @Override
  public final void onPanelOpened() {
    // no op
  }

  @Override
  public final void onPanelClosed() {
    // no op
  }

  @Deprecated
  @Override
  public final void onPanelSlid() {
    // no op
  }
}
