/*
 * Callback with a single abstract hook; subclasses supply the action to run.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * What a SlideBack does once its page has been swiped or slid away.
 */
public abstract class BackListener {
    public abstract void onBack();
}
