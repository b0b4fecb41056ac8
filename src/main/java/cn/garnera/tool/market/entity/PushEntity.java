/*
 * Serializable push message holding a title, a comment, an int action and its action_content, with
 * constants giving action codes 1 to 4. toString joins the four fields as "name: value" pairs
 * separated by " , ", and a null string field is written as null.
 */
package cn.garnera.tool.market.entity;

import java.io.Serializable;

public class PushEntity implements Serializable {
    public static final int PUSH_ACTION_OPEN_APP = 1;
    public static final int PUSH_ACTION_OPEN_URL = 2;
    public static final int PUSH_ACTION_OPEN_SPECIAL = 3;
    public static final int PUSH_ACTION_UPDATE_APP = 4;

    /**
     * A fixed stream id keeps earlier serialized push objects readable for as long as it stays
     * unchanged.
     */
    public static final long serialVersionUID = -731972872623489294L;
    public String title;
    public String comment;
    public int action;
    public String action_content;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("title: ");
        sb.append(title);
        sb.append(" , ");
        sb.append("comment: ");
        sb.append(comment);
        sb.append(" , ");
        sb.append("action: ");
        sb.append(action);
        sb.append(" , ");
        sb.append("action_content: ");
        sb.append(action_content);
        return sb.toString();
    }
}
