/*
 * Shows an app white list in a list view: one title row followed by one row per SelectionRecord,
 * each with an icon, a name and a delete button. The adapter registers itself on the default
 * EventBus when it is built, and appends any record that arrives in a forward FavoriteEvent.
 * WhiteListRemoveListener2 handles deletes by editing the same items list through the
 * package-private fields. After either change the ChangeCallback is told through onDataChanged.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.Direction;
import cn.garnera.tool.market.event.FavoriteEvent;
import cn.garnera.tool.market.selection.SelectionRecord;
import cn.garnera.tool.market.ui.widget.SectionHeaderAdapter;

import de.greenrobot.event.EventBus;

public final class WhiteListAdapter extends BaseAdapter implements SectionHeaderAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same adds and
     * removes; package-private so the remove listener can edit it.
     */
    ArrayList<SelectionRecord> items;
    ChangeCallback callback;

    public WhiteListAdapter(Context context, ArrayList<SelectionRecord> items, ChangeCallback changeCallback) {
        this.context = context;
        this.items = items;
        this.callback = changeCallback;
        // Registration happens in the constructor, so FavoriteEvents reach onEventMainThread as
        // soon as the adapter exists.
        EventBus.getDefault().register(this);
    }

    private void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean isSectionHeader(int position) {
        //第一个位置用来显示Title
        return position == 0;
    }

    @Override
    public final int getCount() {
        //第一个位置要显示一个Title，所以要加一；列表为空时什么都不显示
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;

    }

    @Override
    public final int getItemViewType(int position) {
        // Row 0 is type 0 (title) and every other row is type 1; with getViewTypeCount returning
        // 2, a recycled convertView always carries the layout that matches its position.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_white_list_title, null);
            }
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_white_list, null);
            }
            ImageView icon = (ImageView) ViewFinder.find(convertView, R.id.iv_icon);
            TextView name = (TextView) ViewFinder.find(convertView, R.id.wl_name);
            Button delete = (Button) ViewFinder.find(convertView, R.id.wl_delete);

            // Shift by one past the title row: position 1 maps to items[0], and position n maps to
            // items[n-1].
            SelectionRecord entity = items.get(position - 1);
            name.setText(entity.name);
            int iconSize = context.getResources().getDimensionPixelOffset(R.dimen.flow_app_icon_size);
            // The placeholder is set first so a recycled row does not keep the previous app's icon
            // while the loader fetches the new one.
            icon.setImageResource(R.drawable.ic_app);
            ImageLoader.display(ImageRequest.obtain(entity.path, 2, iconSize, iconSize), icon);
            // A fresh listener is attached on every bind, so delete always acts on the record this
            // row shows now.
            delete.setOnClickListener(new WhiteListRemoveListener2(this, entity));
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    public final void onEventMainThread(FavoriteEvent event) {
        // Only FORWARD adds a record, appended at the end so it becomes the last row; the BACKWARD
        // events the remove listener posts after editing the list itself are ignored here.
        if (event.getAction() == Direction.FORWARD) {
            SelectionRecord record = event.getManager();
            items.add(record);
            this.notifyDataSetChanged();
            callback.onDataChanged();
        }
    }
}
