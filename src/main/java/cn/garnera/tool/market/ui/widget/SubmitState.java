package cn.garnera.tool.market.ui.widget;

/**
 * Three states of a submit control, declared as disableChecked, enableChecked, submitting.
 */
public enum SubmitState {
  disableChecked, enableChecked, submitting
}
