package cn.garnera.tool.market.ui.widget;

/**
 * Predicate that accepts or rejects a given SubmitState.
 */
public interface SubmitStateChecker {
    boolean check(SubmitState state);
}
