package cn.garnera.lib.net;

/**
 * Constants for http connection timeouts, measured in milliseconds.
 */
public final class Timeouts {

	/** The connect timeout used by client request, measured in milliseconds. */
	public static final int DEFAULT_CONNECT_TIMEOUT = 8000;

	/** The read timeout used by server response, measured in milliseconds. */
	public static final int DEFAULT_READ_TIMEOUT = 8000;

}
