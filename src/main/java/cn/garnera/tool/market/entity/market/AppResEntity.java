/*
 * Base app record extended by the detail, beta and home item types: ids, name, icon, file size,
 * download alias and URL, version code and flags.
 */
package cn.garnera.tool.market.entity.market;

import java.io.Serializable;

public class AppResEntity implements Serializable {
	public long _id;
	public String name;
	public String id;
	public String icon;
	public int fileSize;
	public String dl_alias;
	public String url;
	public int version_code;
	public String c_word;
	public boolean[] apk_target;
	public int selfrun;
}
