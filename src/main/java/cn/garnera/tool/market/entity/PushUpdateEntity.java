/*
 * Adds update data to a push message: a long ver, change text, a download URL, an md5 string, a
 * version title and a long regTime, plus action code 5. Its toString prints action and these six
 * fields but leaves out the inherited title, comment and action_content.
 */
package cn.garnera.tool.market.entity;

public class PushUpdateEntity extends PushEntity {
    public static final int PUSH_ACTION_MARKET_UPDATE = 5;

    public long ver;

    // 更新内容
    public String content;
    public String dl_url;
    public String md5;

    public String ver_title;

    public long regTime;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("action: ");
        sb.append(action);
        sb.append(" , ");
        sb.append("ver: ");
        sb.append(ver);
        sb.append(" , ");
        sb.append("content: ");
        sb.append(content);
        sb.append(" , ");
        sb.append("dl_url: ");
        sb.append(dl_url);
        sb.append(" , ");
        sb.append("md5: ");
        sb.append(md5);
        sb.append(" , ");
        sb.append("ver_title: ");
        sb.append(ver_title);
        sb.append(" , ");
        sb.append("regTime: ");
        sb.append(regTime);
        return sb.toString();
    }
}
