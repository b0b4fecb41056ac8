/*
 * Request whose response stays as raw bytes because its type is byte[]; nothing is decoded here.
 */
package cn.garnera.lib.net.request;

/**
 * 表单请求, 响应为加密数据: 交付原始字节, 由调用方解密
 */
public class EncryptedFormRequest extends Request<byte[]> {

    public EncryptedFormRequest() {
        super(byte[].class);
    }
}
