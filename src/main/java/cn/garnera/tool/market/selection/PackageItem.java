/*
 * Selectable package entry with name, version, label, path and an int state; it starts unchecked.
 */
package cn.garnera.tool.market.selection;

public final class PackageItem implements Selectable {
    /**
     * Stored as an int, which getSize widens to long for group totals.
     */
    public int size = 0;

    public String packageName;
    public String versionName;
    /** 取值见{@link ApkState} */
    public int state;
    public int versionCode;
    public String label;

    public String path;
    public long lastModified;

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
