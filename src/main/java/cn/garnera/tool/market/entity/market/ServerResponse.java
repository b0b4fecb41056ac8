/*
 * Generic wrapper for a server reply: total count, status code and a payload of type T.
 */
package cn.garnera.tool.market.entity.market;

/**
 * 服务器返回值
 */
public class ServerResponse<T> {
	/**当前总数*/
	public int total;
	public int status;// 状态
	public T data;
}
