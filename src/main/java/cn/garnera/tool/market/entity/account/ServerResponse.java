package cn.garnera.tool.market.entity.account;

/**
 * Server response base info
 *
 * @param <T> the data type
 */
public class ServerResponse<T> {
    /**
     * Value of code that callers compare against to detect an expired session.
     */
    public static final int SESSION_INVALID = -1;
    public boolean status;
    public int code;
    public String msg;
    public String error;
    public T data;
}
