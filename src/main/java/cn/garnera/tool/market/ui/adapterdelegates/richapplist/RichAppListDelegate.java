/*
 * Base for the home list delegates, each of which renders one HomeItemEntity type. It keeps the
 * shared HomeItemAdapter and that adapter's context, and matches items by comparing their type
 * field with the number given to the constructor (3, 4 and 6 in the subclasses shown).
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.garnera.adapterdelegates.AbsAdapterDelegate;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

public abstract class RichAppListDelegate extends AbsAdapterDelegate {

    protected HomeItemAdapter adapter;
    protected Context context;

    public RichAppListDelegate(HomeItemAdapter adapter, int type) {
        super(type);
        this.adapter = adapter;
        this.context = adapter.getContext();
    }

    private boolean isType(@NonNull HomeItemEntity item) {
        return item.type == super.getType();
    }

    @Override
    public final int getType() {
        return super.getType();
    }

    @Override
    public final boolean isForViewType(@NonNull Object o) {
        // Every item passed in must be a HomeItemEntity, or the cast throws ClassCastException.
        return ((HomeItemEntity) o).type == super.getType();
    }
}
