package cn.garnera.tool.market.ui.widget;

/**
 * Single-method check that answers whether the caller may go on.
 */
public interface BooleanCondition {
    boolean canProceed();
}
