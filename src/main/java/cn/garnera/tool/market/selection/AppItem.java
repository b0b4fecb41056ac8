package cn.garnera.tool.market.selection;

/**
 * Selectable app entry with path, modification time and size; it starts checked, and getSize
 * returns the size that groups add to their totals.
 */
public final class AppItem implements Selectable {
    public String path;
    public long lastModified;
    public long size;

    public boolean checked = true;

    @Override
    public void setChecked(boolean chk) {
        checked = chk;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public long getSize() {
        return size;
    }

}
