/*
 * Scan result record with size, timestamps and summary; it starts unchecked and does not implement
 * Selectable.
 */
package cn.garnera.tool.market.selection;

public final class ScanRecord {
    public int type;
    public String title;
    public String path;
    public long size;
    public long lastModified;
    public long createdTime;
    public long usedTime;
    public String summary;

    public boolean checked = false;

}
