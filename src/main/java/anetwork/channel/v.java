package anetwork.channel;

/**
 * Single-bit flags; e is 31, all five low bits set.
 */
public final class v {
    public static final byte a = 1;
    public static final byte b = 2;
    public static final byte c = 4;
    public static final byte d = 8;
    public static final byte e = 31;
}
