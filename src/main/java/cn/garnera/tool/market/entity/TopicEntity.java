/*
 * Public-field topic record in which views is the only int and the rest are strings.
 */
package cn.garnera.tool.market.entity;

public class TopicEntity {
    public String id;
    public String title;
    public String updated_at; // 更新时间
    public String description; // 描述
    public int views; // 浏览次数
    public String image; // 图片
}
