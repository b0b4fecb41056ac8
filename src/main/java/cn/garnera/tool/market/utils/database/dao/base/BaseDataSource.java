package cn.garnera.tool.market.utils.database.dao.base;

import android.os.Parcelable;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Base of the table data sources: insert, delete, update
 * and load of one entity type.
 */
public abstract class BaseDataSource<VH extends Parcelable> {

	/**
	 * Subclasses create themselves only through their holders.
	 */
	public BaseDataSource() {}

	public abstract long insert(VH data);

	/**
	 * An implementation may return null for empty input, as both data sources do.
	 */
	public abstract long[] insertAll(VH... data);

	public abstract void delete(VH data);

	public abstract void update(VH data);

	/**
	 * The raw generated dao, for queries not covered by these methods.
	 */
	public abstract AbstractDao<VH, Long> getDao();

	public abstract List<VH> loadAll();

}
