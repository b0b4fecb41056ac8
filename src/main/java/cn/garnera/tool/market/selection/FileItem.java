package cn.garnera.tool.market.selection;

/**
 * Selectable entry with label, package name and size; it starts checked, and getSize reports size
 * to FileGroup's totals.
 */
public final class FileItem implements Selectable {
    public String label;
    public String packageName;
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
