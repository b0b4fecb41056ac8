/*
 * Three panel states, each paired with an int. fromValue turns a stored int back into a state.
 */
package cn.garnera.tool.market.ui.widget;

public enum PanelState2 {
    COLLAPSED(0), EXPANDED(1), SLIDING(2);

    /**
     * Only 0 and 2 have their own cases. The value 1, and any unknown value such as -1 or 7, map
     * to EXPANDED.
     */
    static PanelState2 fromValue(int value) {
        PanelState2 s;
        switch (value) {
            case 0:
                s = COLLAPSED;
                break;
            case 2:
                s = SLIDING;
                break;
            default:
                s = EXPANDED;
                break;
        }
        return s;
    }

    public final int getValue() {
        return this.value;
    }

    private int value;

    private PanelState2(int value) {
        this.value = value;
    }
}
