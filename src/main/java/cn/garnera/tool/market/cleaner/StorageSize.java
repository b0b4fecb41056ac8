package cn.garnera.tool.market.cleaner;

/**
 * The Class StorageSize.
 */
public final class StorageSize {
    
    /** The bytes. */
    public long bytes;

}
