/*
 * Result record holding a single url string.
 */
package cn.garnera.tool.market.entity.account;

public class UploadPicRet {
    public String url;

}
