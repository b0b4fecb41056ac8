/*
 * Table from each SubmitState ordinal to a case number in declaration order: disableChecked 1,
 * enableChecked 2, submitting 3.
 */
package cn.garnera.tool.market.ui.widget;

final class SubmitStateSwitchMap {
    static final int[] $SwitchMap$cn$itools$tool$market$ui$widget$SubmitState;

    static {
        $SwitchMap$cn$itools$tool$market$ui$widget$SubmitState = new int[SubmitState.values().length];
        // Each catch leaves that slot at 0 if the constant is missing at runtime, so the table
        // still builds.
        try { $SwitchMap$cn$itools$tool$market$ui$widget$SubmitState[SubmitState.disableChecked.ordinal()] = 1; } catch (NoSuchFieldError e1) { }
        try { $SwitchMap$cn$itools$tool$market$ui$widget$SubmitState[SubmitState.enableChecked.ordinal()] = 2; } catch (NoSuchFieldError e2) { }
        try { $SwitchMap$cn$itools$tool$market$ui$widget$SubmitState[SubmitState.submitting.ordinal()] = 3; } catch (NoSuchFieldError e3) { }
    }
}
