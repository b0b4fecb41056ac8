package cn.garnera.tool.market.event;

/**
 * 礼包已领取的消息；网页领取礼包时发出的{@link KeyValueEvent}实现了它。
 */
public interface GiftClaimedEvent {

    /** 已领取的礼包id */
    String getGiftId();
}
