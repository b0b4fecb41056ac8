/*
 * Three panel states, each carrying an int value.
 */
package cn.garnera.tool.market.ui.widget;

public enum PanelState {

  COLLAPSED(0),
  EXPANDED(1),
  SLIDING(2);

  private int value;

  PanelState(int value) {
    this.value = value;
  }

  /**
   * 0 maps to COLLAPSED and 2 to SLIDING; every other value, such as 1 or 7, maps to EXPANDED.
   */
  static PanelState fromValue(int value) {
    switch (value) {
      case 0:
        return COLLAPSED;
      case 2:
        return SLIDING;
      default:
        return EXPANDED;
    }
  }

  public final int getValue() {
    return value;
  }
}
