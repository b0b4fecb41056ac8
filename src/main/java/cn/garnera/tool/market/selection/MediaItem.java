package cn.garnera.tool.market.selection;

/**
 * Selectable media entry with path, modification time and size; unlike AppItem it starts
 * unchecked, in line with MediaGroup's zero counters.
 */
public final class MediaItem implements Selectable {
    public String path;
    public long lastModified;
    public long size;

    public boolean checked = false;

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
