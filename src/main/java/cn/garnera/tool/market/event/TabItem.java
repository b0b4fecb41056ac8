package cn.garnera.tool.market.event;

/**
 * 应用列表标签页的标题与应用数，列表加载完成时发出。
 */
public final class TabItem {

    public int count;
    /** 是否系统应用的标签页 */
    public boolean system;
    private final String title;

    public TabItem(final int count, final boolean system, final String title) {
        this.count = count;
        this.system = system;
        this.title = title;
    }

    /** 带应用数的标题，如“用户应用(12)” */
    public final String getTitle() {
        return title + "(" + count + ")";
    }
}
