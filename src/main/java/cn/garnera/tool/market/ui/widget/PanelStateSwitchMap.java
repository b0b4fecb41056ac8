/*
 * Table from each PanelState ordinal to a case number: COLLAPSED 1, EXPANDED 2, SLIDING left at 0;
 * each catch lets the table build even if that constant is missing at runtime.
 */
package cn.garnera.tool.market.ui.widget;

final class PanelStateSwitchMap {
    static final int[] $SwitchMap$cn$itools$tool$market$ui$widget$PanelState;

    static {
        $SwitchMap$cn$itools$tool$market$ui$widget$PanelState = new int[PanelState.values().length];
        try { $SwitchMap$cn$itools$tool$market$ui$widget$PanelState[PanelState.COLLAPSED.ordinal()] = 1; } catch (NoSuchFieldError e1) { }
        try { $SwitchMap$cn$itools$tool$market$ui$widget$PanelState[PanelState.EXPANDED.ordinal()] = 2; } catch (NoSuchFieldError e2) { }
    }
}
