/*
 * Holds one DAO per table for a single session, each built from its own copy of the master's
 * config, so the identity cache for the given scope type belongs to this session alone. Each
 * entity class is registered against its DAO, which lets the base session's generic calls find the
 * right DAO for a Download or a Favorites object.
 */
package cn.garnera.tool.market.utils.database.gen;

import cn.garnera.tool.market.utils.database.pojo.Download;
import cn.garnera.tool.market.utils.database.pojo.Favorites;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** 收藏的应用 ，下载的应用 */
public final class DaoSession extends AbstractDaoSession {

	private final DownloadDao downloadDao;
	private final FavoritesDao favoritesDao;

	private final DaoConfig downloadConfig;
	private final DaoConfig favoritesConfig;

	public DaoSession(Database db,
			IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning before initIdentityScope leaves the master's shared config untouched, and both
		// DAO classes must already be keys in the map or this lookup fails.
		downloadConfig = daoConfigMap.get(DownloadDao.class).clone();
		downloadConfig.initIdentityScope(type);

		favoritesConfig = daoConfigMap.get(FavoritesDao.class).clone();
		favoritesConfig.initIdentityScope(type);

		downloadDao = new DownloadDao(downloadConfig, this);
		favoritesDao = new FavoritesDao(favoritesConfig, this);

		registerDao(Download.class, downloadDao);
		registerDao(Favorites.class, favoritesDao);
	}

	private void clearIdentityScopes() {
		downloadConfig.clearIdentityScope();
		favoritesConfig.clearIdentityScope();
	}

	public final DownloadDao getDownloadDao() {
		return downloadDao;
	}

	public final FavoritesDao getFavoritesDao() {
		return favoritesDao;
	}

}
