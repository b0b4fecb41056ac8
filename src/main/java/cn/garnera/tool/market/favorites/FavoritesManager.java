/*
 * Keeps an in-memory cache of favorite app entries loaded from a local data source, plus a
 * separate pending list of entries the interface shows as changing before background work
 * completes. Adds and removes write to the data source first and then update the cache. When
 * syncing is requested, postChange either hands the entities to a background task for a logged-in
 * user or posts a FavoriteActionEvent carrying their ids on the default EventBus. refresh must
 * run, directly or through init, before methods that iterate the cache, since the cache list is
 * only created by loadFavorites.
 */
package cn.garnera.tool.market.favorites;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.EventType;
import cn.garnera.tool.market.event.FavoriteActionEvent;
import cn.garnera.tool.market.event.FavoritesChangedEvent;
import cn.garnera.tool.market.utils.database.dao.FavoritesDataSource;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 收藏管理。
 * </p>
 */
public final class FavoritesManager {

    public static final boolean DEBUG = false;

    /**
     * 缓存在内存中的全部收藏
     */
    private List<AppResEntity> favorites;
    /**
     * 待收藏或者待取消收藏，界面上立刻响应，后台做完相应操作
     */
    private List<AppResEntity> pending = new ArrayList<AppResEntity>();

    /**
     * Constructor.
     */
    private FavoritesManager() {}

    /** 供 FavoritesManagerHolder 创建单例 */
    FavoritesManager(final byte ignored) {
        // Delegates to the private constructor; the byte argument only gives this constructor a
        // distinct signature.
        this();
    }

    /**
     * 取得收藏信息的管理类的单例
     * 
     * @return FavoritesManager
     */
    public static FavoritesManager getInstance() {
        return FavoritesManagerHolder.INSTANCE;
    }

    /**
     * 清空内存中的收藏，删除本地数据源中的全部收藏，如果满足条件，发送删除事件
     * 
     * @param syncServer
     *            是否同步收藏到远程服务器
     */
    private void reload(final boolean syncServer) {
        // Requires favorites to be non-null, so loadFavorites must have run first.
        favorites.clear();
        List<AppResEntity> list = FavoritesDataSource.getInstance().loadEntities();
        // An empty store posts nothing, even when syncServer is true.
        if (list.size() > 0) {
            AppResEntity[] ary = new AppResEntity[list.size()];
            // Each stored entity is deleted from the data source and kept in the array in load
            // order; with three stored entries, all three are removed and all three are sent with
            // one CLEAR event.
            for (int i = 0; i < list.size(); i++) {
                AppResEntity cb = list.get(i);
                FavoritesDataSource.getInstance().removeFavorite(cb);
                ary[i] = cb;
            }
            if (syncServer) {
                postChange(EventType.CLEAR, ary);
            }
        }
    }

    /**
     * 添加列表的元素
     * 
     * @param syncServer
     *            是否同步收藏到远程服务器
     * @param addedRes
     *            添加的应用
     */
    @SuppressWarnings("unused")
    private synchronized void addEntities(final boolean syncServer, final AppResEntity... addedRes) {
        if (addedRes != null) {
            // addQuietly never posts on its own, so the batch produces at most one ADD_ALL event.
            for (AppResEntity resEntity : addedRes) {
                addQuietly(resEntity);
            }
        }
        if (syncServer) {
            postChange(EventType.ADD_ALL, addedRes);
        }
    }

    /**
     * 删除列表中选中的元素
     * 
     * @param removedRes
     *            移除的应用
     */
    private void removeEntities(final AppResEntity... removedRes) {
        if (removedRes != null) {
            for (AppResEntity resEntity : removedRes) {
                removeQuietly(resEntity);
            }
        }
        // Posted whatever the entries were, with no sync flag to suppress it.
        postChange(EventType.REMOVE_ALL, removedRes);
    }

    /**
     * 得到在内存中所有缓存的收藏
     * 
     * @return list
     */
    private synchronized List<AppResEntity> getCachedFavorites() {
        return this.favorites;
    }

    /** 刷新 */
    private synchronized void flush() {
        // do nothing.
    }

    /**
     * 发送事件
     * 
     * @param type
     *            事件类型，0 表示默认类型
     * @param entities
     *            应用对象
     */
    public synchronized void postChange(final int type, final AppResEntity... entities) {
        // For a logged-in user the task receives this manager, the type and the entities, and no
        // event is posted here.
        if (AppContext.getInstance().getUserInfo() != null) { // 已登录：同步到服务器后再发送
            ThreadHelper.runInBackground(new PostFavoritesTask(this, type, entities));
            return;
        }
        FavoriteActionEvent e =
            new FavoriteActionEvent(true, type == 0 ? EventType.onFavorite : type);
        StringBuilder s = new StringBuilder();
        // Ids are joined with a trailing separator, so ids "a" and "b" give "a;b;".
        for (AppResEntity res : entities) {
            s.append(res.id).append(";");
        }
        e.ids = s.toString();
        EventBus.getDefault().post(e);
    }

    /**
     * 移除列表中选中的元素
     * 
     * @param syncServer
     *            是否同步收藏到远程服务器
     * @param res
     *            应用对象
     */
    public synchronized void remove(final boolean syncServer, final AppResEntity res) {
        // The data source is updated before the cache; only the first cached entry with a matching
        // id is dropped.
        FavoritesDataSource.getInstance().removeFavorite(res);
        for (int i = 0; i < favorites.size(); i++) {
            AppResEntity cb = favorites.get(i);
            if (cb.id.equals(res.id)) {
                favorites.remove(cb);
                break;
            }
        }
        if (syncServer) {
            postChange(EventType.REMOVE, new AppResEntity[] {res});
        }
    }

    /**
     * 添加列表的元素
     * 
     * @param syncServer
     *            是否同步收藏到远程服务器
     * @param notifyIfExisted
     *            是否提醒添加的元素已经存在
     * @param res
     *            应用对象
     */
    public synchronized void add(final boolean syncServer, final boolean notifyIfExisted,
        final AppResEntity res) {
        // Short-circuit order matters: when addFavorite returns false, contains is not evaluated
        // and the else branch runs. The else branch also runs when the store accepted the entry
        // but the cache already held that id.
        if (FavoritesDataSource.getInstance().addFavorite(res) && !contains(res)) {
            favorites.add(res);
            if (syncServer) {
                postChange(EventType.ADD, new AppResEntity[] {res});
            }
        } else if (notifyIfExisted) { // 只做【提示】应用已存在
            // The false flag with type ADD marks an entry that was not newly added.
            FavoriteActionEvent e = new FavoriteActionEvent(false, EventType.ADD);
            e.ids = res.id;
            EventBus.getDefault().post(e);
        }

    }

    /**
     * 程序是否存在给的应用信息
     * 
     * @param res
     *            应用对象
     * @return true 存在
     */
    public synchronized boolean contains(final AppResEntity res) {
        // Returns false before the cache is loaded or when it is empty; entries match by id alone.
        if (favorites != null && favorites.size() > 0) {
            for (AppResEntity r : favorites) {
                if (r.id.equals(res.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 初始化收藏 */
    public synchronized void init() {
        refresh();
    }

    /**
     * 添加列表的元素
     * 
     * @param app
     *            应用对象
     */
    public synchronized void addQuietly(final AppResEntity app) {
        // Neither syncs nor reports an existing entry.
        add(false, false, app);
    }

    /** 同步收藏 */
    public synchronized void refresh() {
        // The local load finishes synchronously before any background fetch is started.
        loadFavorites();
        if (AppContext.getInstance().getUserInfo() != null) { // 已登录：合并服务器上的收藏
            ThreadHelper.runInBackground(new FavoritesFetchTask(this));
        }
    }

    /**
     * 移除列表中选中的元素
     * 
     * @param res
     *            应用对象
     */
    public synchronized void removeQuietly(final AppResEntity res) {
        remove(false, res);
    }

    /**
     * 从本地数据库加载收藏
     * 
     * @return List<AppResEntity> 加载后的收藏的副本
     */
    public synchronized List<AppResEntity> loadFavorites() {
        List<AppResEntity> list = FavoritesDataSource.getInstance().loadEntities();
        // The first load adopts the data source's list as the cache; later loads refill that same
        // list object, so references obtained through getCachedFavorites see the new contents.
        if (favorites == null) {
            favorites = list;
        } else {
            // 缓存在内存中。
            favorites.clear();
            favorites.addAll(list);

        }
        // A copy is returned, so changes by the caller do not reach the cache.
        return new ArrayList<AppResEntity>(favorites);
    }

    /**
     * 添加列表的元素
     * 
     * @param app
     *            应用对象
     */
    public void addPending(final AppResEntity app) {
        // Entries are deduplicated by id, and the event is posted only when something was added.
        if (!isPending(app)) {
            pending.add(app);
            EventBus.getDefault().post(new FavoritesChangedEvent());
        }
    }

    /** 保存 */
    public synchronized void save() {
        // do nothing.
    }

    /**
     * 移除列表中选中的元素
     * 
     * @param app
     *            应用对象
     */
    public void removePending(final AppResEntity app) {
        // Only the first entry with a matching id is removed, and the event is posted even when
        // nothing matched.
        for (int i = 0; i < pending.size(); i++) {
            AppResEntity cb = pending.get(i);
            if (cb.id.equals(app.id)) {
                pending.remove(cb);
                break;
            }
        }
        EventBus.getDefault().post(new FavoritesChangedEvent());
    }

    /** 清空列表中的元素 */
    public void clearPending() {
        pending.clear();
        EventBus.getDefault().post(new FavoritesChangedEvent());
    }

    /**
     * 是否待处理的数据
     *
     * @param res
     *            应用对象
     * @return true 是
     */
    public boolean isPending(final AppResEntity res) {
        // Matches by id, not by object identity.
        for (AppResEntity r : pending) {
            if (r.id.equals(res.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取得等待的收藏信息
     *
     * @return list
     */
    public List<AppResEntity> getPending() {
        // Returns the live list, so changes made by the caller alter the pending entries directly.
        return pending;
    }
}
