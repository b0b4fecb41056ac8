/*
 * Plain record with a name, a path and an int count, checked by default.
 */
package cn.garnera.tool.market.selection;

public final class SelectionRecord {
    public String name;
    public String path;
    public int count;
    public boolean checked = true;
}
