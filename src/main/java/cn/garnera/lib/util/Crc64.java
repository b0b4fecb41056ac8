/*
 * Builds a 256-entry lookup table once at class load, then hashes a string by splitting each char
 * into two bytes and folding each byte into a running 64-bit value through that table.
 */
package cn.garnera.lib.util;

/**
 * Table-driven 64-bit checksum of strings, computed over their UTF-16LE bytes.
 */
public final class Crc64 {
	private static final long POLYNOMIAL = -7661587058870466123L;

	private static final long INITIAL_CRC = 0xFFFFFFFFFFFFFFFFL;

	private static long[] CRC_TABLE = new long[256];

	static {
		for (int i = 0; i < 256; i++) {
			long crc = i;

			for (int j = 0; j < 8; j++) {
				crc = (crc >> 1) ^ (((int) crc & 1) != 0 ? POLYNOMIAL : 0);
			}

			CRC_TABLE[i] = crc;
		}
	}

	public static final long crc64(String str) {
		long crc = 0;
		// Null and empty strings skip hashing and yield 0, not the initial all-ones value.
		if (str != null && str.length() != 0) {
			byte[] bs = toUtf16Bytes(str);
			crc = crc64(bs);
		}

		return crc;
	}

	private static long crc64(byte[] data) {
		long crc = INITIAL_CRC;

		for (byte b : data) {
			crc = (crc >> 8) ^ CRC_TABLE[(int) (crc ^ b) & 0xff];
		}

		return crc;
	}

	/**
	 * utf16_le
	 */
	private static byte[] toUtf16Bytes(String str) {
		byte[] bs = new byte[str.length() * 2];
		int i = 0;
		for (char c : str.toCharArray()) {
			// The low byte goes first, so 'A' (0x0041) becomes 0x41 then 0x00.
			bs[i++] = (byte) (c & 0xFF);
			bs[i++] = (byte) (c >> 8);
		}
		return bs;
	}
}
