/*
 * Drives the home feed list, where each HomeItemEntity may need a different row layout. View type
 * choice, holder creation and binding all go to a DelegateManager, which the constructor fills
 * with one delegate per row kind. Each delegate receives this adapter, so it can read the context,
 * items, mode, tag and wrapper through the getters. setWrapper stores a HeaderFooterAdapter
 * wrapping this one, so code holding this adapter can reach the adapter that actually sits on the
 * list.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.garnera.adapterdelegates.DelegateManager;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.AppGridAdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.AppListAdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.AppUpdateDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.BannerDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.HomePopAdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type101Delegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type3AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type4AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type5AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type6AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type7AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type8AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.Type9AdapterDelegate;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.TopTabAdapterDelegate;

import java.util.ArrayList;

public final class HomeItemAdapter extends RecyclerView.Adapter {

    public static int VIEW_TYPE_1 = 1;
    public static int VIEW_TYPE_2 = 2;
    public static int VIEW_TYPE_3 = 3;
    public static int VIEW_TYPE_4 = 4;
    public static int VIEW_TYPE_5 = 5;

    protected Context context;
    /**
     * Built with the field initializer, so it exists before the constructor adds delegates.
     */
    protected DelegateManager<HomeItemEntity> delegateManager = new DelegateManager<>();
    protected ArrayList<HomeItemEntity> items;
    protected HeaderFooterAdapter<HomeItemAdapter> wrapper;
    /**
     * Set only in the constructor, where it is also passed straight to BannerDelegate.
     */
    protected int mode;

    /**
     * Free-form string stored through setTag and read back with getTag; nothing in this class
     * reads it.
     */
    protected String tag;

    public HomeItemAdapter(Context context, ArrayList<HomeItemEntity> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;

        // Every delegate gets this adapter, and BannerDelegate also gets mode. Which delegate
        // serves an item is decided inside DelegateManager from the entity.
        delegateManager.addDelegate(new AppUpdateDelegate(this));
        delegateManager.addDelegate(new TopTabAdapterDelegate(this));
        delegateManager.addDelegate(new BannerDelegate(this, this.mode));
        delegateManager.addDelegate(new AppListAdapterDelegate(this));
        delegateManager.addDelegate(new AppGridAdapterDelegate(this));
        delegateManager.addDelegate(new Type3AdapterDelegate(this));
        delegateManager.addDelegate(new Type4AdapterDelegate(this));
        delegateManager.addDelegate(new Type5AdapterDelegate(this));
        delegateManager.addDelegate(new Type6AdapterDelegate(this));
        delegateManager.addDelegate(new Type7AdapterDelegate(this));
        delegateManager.addDelegate(new Type8AdapterDelegate(this));
        delegateManager.addDelegate(new Type9AdapterDelegate(this));
        delegateManager.addDelegate(new HomePopAdapterDelegate(this));
        delegateManager.addDelegate(new Type101Delegate(this));
    }

    public final String getTag() {
        return tag;
    }

    public final void setWrapper(HeaderFooterAdapter<HomeItemAdapter> wrapper) {
        this.wrapper = wrapper;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final HeaderFooterAdapter<HomeItemAdapter> getWrapper() {
        return wrapper;
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<HomeItemEntity> getItems() {
        return items;
    }

    public final int getMode() {
        return mode;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The entity at this position alone decides the view type, through DelegateManager.
        return delegateManager.getItemViewType(items.get(position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If a HeaderFooterAdapter wraps this adapter, the position here is already the inner one,
        // without the wrapper's headers.
        delegateManager.onBindViewHolder(items.get(position), position, holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType produced. For inner positions, HeaderFooterAdapter
        // passes it back unchanged.
        return delegateManager.onCreateViewHolder(parent, viewType);
    }

    private DelegateManager<HomeItemEntity> getDelegateManager() {
        return delegateManager;
    }
}
