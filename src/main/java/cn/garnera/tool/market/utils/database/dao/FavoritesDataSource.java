/*
 * Keeps the favorites table in step with AppResEntity objects, using the favorites dao from
 * DatabaseManager. addFavorite and insert skip an app whose app id already has a row.
 * removeFavorite and delete remove every row with that app id; both paths query the id property
 * with the entity's app id. loadEntities copies each row from loadAll back into an AppResEntity,
 * and insertAll stores every element without the duplicate check.
 */
package cn.garnera.tool.market.utils.database.dao;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.database.DatabaseManager;
import cn.garnera.tool.market.utils.database.dao.base.BaseDataSource;
import cn.garnera.tool.market.utils.database.gen.FavoritesDao;
import cn.garnera.tool.market.utils.database.gen.FavoritesDao$Properties;
import cn.garnera.tool.market.utils.database.pojo.Favorites;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stores the apps the user marked as favorites and
 * loads them back.
 */
public final class FavoritesDataSource extends BaseDataSource<Favorites> {

	FavoritesDataSource() {}

	public static FavoritesDataSource getInstance() {
		return FavoritesDataSourceHolder.instance;
	}

	public static boolean addFavorite(AppResEntity entity) {
		long id = insertIfAbsent(new Favorites(entity));
		// insertIfAbsent returns the new row id, or 0 when nothing was inserted, so the id >= 0
		// test is true in both cases.
		return id >= 0;
	}

	private static long insertIfAbsent(Favorites favorites) {
		// 0 is returned for a null argument or when a matching row already exists; for example,
		// adding the same app id twice inserts one row and returns 0 the second time.
		long id = 0;
		if (favorites != null) {
			// The id property is compared with the new entry's app id, so duplicates are judged
			// per app id and not per row id.
			final List<Favorites> matchingList = QueryBuilder.internalCreate(DatabaseManager.getInstance().getFavoritesDao())
					.where(FavoritesDao$Properties.id.eq(favorites.getAppId()))
					.orderAsc(FavoritesDao$Properties.rowId).build().list();
			if (matchingList == null || (matchingList != null && matchingList.size() == 0)) {
				id = DatabaseManager.getInstance().getFavoritesDao().insert(favorites);
				// The generated row id is stored on the entity so it can later be updated or
				// deleted by key.
				favorites.setId(id);
			}
		}
		return id;
	}

	private static long[] insertFavorites(Favorites... favoritesArray) {
		long ids[] = null;
		// Unlike insertIfAbsent, this makes no existing-row check, so one app id can be stored
		// more than once; null or empty input returns null.
		if (favoritesArray != null && favoritesArray.length > 0) {
			ids = new long[favoritesArray.length];
			for (int i = 0; i < favoritesArray.length; i++) {
				final Favorites favorites = favoritesArray[i];
				ids[i] = DatabaseManager.getInstance().getFavoritesDao().insert(favorites);
				favorites.setId(ids[i]);
			}
		}
		return ids;
	}

	public static boolean removeFavorite(AppResEntity entity) {
		final Favorites favorites = new Favorites(entity);
		// The row id is set from entity._id, but deleteMatching selects rows by app id, so every
		// row for that app is deleted whatever _id holds.
		favorites.setId(entity._id);
		deleteMatching(favorites);
		// The result is true however many rows were deleted, including none.
		return true;
	}

	private static void deleteMatching(Favorites favorites) {
		if (favorites != null) {
			final List<Favorites> matchingList = QueryBuilder.internalCreate(DatabaseManager.getInstance().getFavoritesDao())
					.where(FavoritesDao$Properties.id.eq(favorites.getAppId()))
					.orderAsc(FavoritesDao$Properties.rowId).build().list();
			if (matchingList != null && matchingList.size() > 0) {
				for (Favorites matching : matchingList) {
					DatabaseManager.getInstance().getFavoritesDao().delete(matching);
				}
			}
		}
	}

	private static void updateFavorite(Favorites favorites) {
		if (favorites != null) {
			// The dao updates by the entity's key, so the entity must already carry its row id.
			DatabaseManager.getInstance().getFavoritesDao().update(favorites);
		}
	}

	public final List<AppResEntity> loadEntities() {
		List<AppResEntity> app_resources = new ArrayList<>();
		final List<Favorites> favoritesList = loadAll();
		// Each row becomes a new AppResEntity whose _id is the row id and whose id is the app id.
		for (Favorites f : favoritesList) {
			final AppResEntity entity = new AppResEntity();
			entity._id      = f.getId();
			entity.id       = f.getAppId();
			entity.name     = f.getName();
			entity.icon     = f.getIcon();
			entity.dl_alias = f.getDlAlias();
			entity.fileSize = f.getFileSize();
			entity.url      = f.getUrl();
			entity.c_word   = f.getCWord();
			entity.version_code = f.getVersionCode();
			entity.selfrun  = f.getSelfRun();
			entity._id      = f.getId();
			app_resources.add(entity);
		}
		return app_resources;
	}

	@Override
	public final void update(Favorites data) {
		updateFavorite(data);
	}

	@Override
	public final List<Favorites> loadAll() {
		// Only rows whose rowId is below Integer.MAX_VALUE are returned, in ascending rowId order.
		return QueryBuilder.internalCreate(DatabaseManager.getInstance().getFavoritesDao())
				.where(FavoritesDao$Properties.rowId.lt(Integer.MAX_VALUE))
				.orderAsc(FavoritesDao$Properties.rowId).build().list();
	}

	@Override
	public final void delete(Favorites data) {
		deleteMatching(data);
	}

	@Override
	public final long insert(Favorites data) {
		long id = insertIfAbsent(data);
		return id;
	}

	@Override
	public final long[] insertAll(Favorites... data) {
		// Goes through insertFavorites, so the per-app-id duplicate check done by insert is not
		// applied here.
		long ids[] = insertFavorites(data);
		return ids;
	}

	@Override
	public final AbstractDao<Favorites, Long> getDao() {
		return DatabaseManager.getInstance().getFavoritesDao();
	}
}
