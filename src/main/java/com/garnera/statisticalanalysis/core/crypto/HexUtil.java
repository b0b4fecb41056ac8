/*
 * Converts between byte arrays and hex strings, writing lowercase pairs and reading either case.
 */
package com.garnera.statisticalanalysis.core.crypto;

public final class HexUtil {

	private static byte hexCharToByte(char ch) {
		return (byte) "0123456789ABCDEF".indexOf(ch);
	}

	/**
	 * Returns an empty string for null; each byte is masked to 0-255 and left-padded to two
	 * digits, so -1 becomes "ff" and 10 becomes "0a".
	 */
	private static String bytesToHex(byte[] data) {
		String desc = "";
		if (data == null) {
			return desc;
		} else {
			for (int i = 0; i < data.length; i++) {
				int v = data[i] & 0xFF;
				String hv = Integer.toHexString(v);
				if (hv.length() == 1) {
					hv = "0" + hv;
				}
				desc += hv;
			}
		}
		return desc;
	}

	/**
	 * Returns null for null or empty input; an odd trailing character is ignored, so "0aF" yields
	 * the single byte 0x0A.
	 */
	private static byte[] hexToBytes(String hexStr) {
		if (hexStr != null && !hexStr.equals("")) {
			hexStr = hexStr.toUpperCase();
			byte[] bs = new byte[hexStr.length() / 2];
			char[] chs = hexStr.toCharArray();
			for (int i = 0; i < bs.length; i++) {
				bs[i] = (byte) ((hexCharToByte(chs[i * 2]) << 4) | (hexCharToByte(chs[i * 2 + 1])));
			}
			return bs;
		} else {
			return null;
		}
	}

}
