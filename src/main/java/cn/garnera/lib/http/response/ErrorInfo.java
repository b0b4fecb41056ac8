package cn.garnera.lib.http.response;

/**
 * 错误信息对象
 */
public final class ErrorInfo {

    /** 子错误码 */
    private int subCode;

    /** 错误码 */
    private int code;

    /** 子级异常 */
    private Exception exception;

    /**
     * 以默认值构造对象
     */
    public ErrorInfo() {
    }

    /**
     * 以错误码参数构造对象
     * 
     * @param code 错误码
     */
    public ErrorInfo(int code) {
        // Sub-code and exception keep their defaults of 0 and null.
        this.code = code;
    }

    /**
     * 以错误码、子错误码构造对象
     * 
     * @param code 错误码
     * @param subCode 子错误码
     */
    private ErrorInfo(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }

    /**
     * 以错误码、异常构造对象
     * 
     * @param code 错误码
     * @param exception 子级异常
     */
    public ErrorInfo(int code, Exception exception) {
        // Sub-code is always 0 here; only the private two-code constructor sets it.
        this.code = code;
        this.subCode = 0;
        this.exception = exception;
    }

    /**
     * The getters are private, so the fields can only be read inside this class.
     */
    private int getSubCode() {
        return subCode;
    }

    private int getCode() {
        return code;
    }

    private Exception getException() {
        return exception;
    }
}
