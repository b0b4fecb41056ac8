/*
 * Immutable message carrying one text string, returned unchanged by its getter.
 */
package cn.garnera.tool.market.event;

/**
 * 文本消息
 * 
 */
public final class TextEvent {

    private final String text;

    public TextEvent(final String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
