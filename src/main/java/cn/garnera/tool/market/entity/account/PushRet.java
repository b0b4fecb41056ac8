/*
 * An empty type with no fields, no methods and no data.
 */
package cn.garnera.tool.market.entity.account;

public class PushRet {
}
