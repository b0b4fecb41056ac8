package cn.garnera.tool.market.cleaner;

/**
 * The Class ClearResult.
 */
final class ClearResult {
    
    /** The cleared. */
    boolean cleared = false;
}
