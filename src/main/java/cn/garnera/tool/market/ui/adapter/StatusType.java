package cn.garnera.tool.market.ui.adapter;

/**
 * Holds the integer status codes 1, 2 and 3.
 */
public final class StatusType {
	public static final int TYPE_A;
	public static final int TYPE_B;
	public static final int TYPE_C;
	private static final int[] VALUES;

	static {
		TYPE_A = 1;
		TYPE_B = 2;
		TYPE_C = 3;
		VALUES = new int[]{TYPE_A, TYPE_B, TYPE_C};
	}

	private StatusType() {
	}

	public static int[] values() {
		// A copy is returned so callers can't change the shared array.
		return VALUES.clone();
	}
}
