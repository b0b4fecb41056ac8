/*
 * Empty marker posted on EventBus after SearchWordManager's hot words are replaced.
 */
package cn.garnera.tool.market.update;

public final class HotWordsChangedEvent {
}
