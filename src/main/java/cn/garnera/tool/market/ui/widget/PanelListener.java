package cn.garnera.tool.market.ui.widget;

/**
 * Callbacks for the panel's slide and end states.
 */
public interface PanelListener {

  /**
   * Called when the layout is slid.
   */
  void onPanelSlid();

  /**
   * Called when the layout is expanded all the way.
   */
  void onPanelOpened();


  /**
   * Called when the layout is collapsed all the way.
   */
  void onPanelClosed();
}
