/*
 * Immutable key/value string message that also serves as a GiftClaimedEvent, where getGiftId
 * answers with the key rather than a separate field.
 */
package cn.garnera.tool.market.event;

/**
 * KeyValue消息
 *
 */
public final class KeyValueEvent implements GiftClaimedEvent {

    private final String key;
    private final String value;

    public KeyValueEvent(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    private String getValue() {
        return this.value;
    }

    public final String getKey() {
        return this.key;
    }

    /** 键即礼包id */
    @Override
    public final String getGiftId() {
        return this.key;
    }
}
