/*
 * Lists SelectionRecord entries in a ListView adapter, showing each record's name and icon with a
 * button that removes the record through WhiteListRemoveListener. The list is the caller's
 * ArrayList, held by reference, so getCount follows any change the caller or the listener makes to
 * it.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.SelectionRecord;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {
    ArrayList<SelectionRecord> files;
    private Context context;
    RefreshCallback callback;

    public AppListAdapter(Context context, ArrayList<SelectionRecord> constraints, RefreshCallback callback) {
        this.context = context;
        files = constraints;
        this.callback = callback;
    }

    private static void noop() {
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a new row is inflated only when no convertView is given. Every
        // field below is set again on each call, so a reused row does not keep another record's
        // name, listener or icon.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_netflow_app_list_item, null);
        }

        ImageView iconView = (ImageView) ViewFinder.find(convertView, R.id.imageView_icon);
        TextView nameView = (TextView) ViewFinder.find(convertView, R.id.textView_info);
        Button button = (Button) ViewFinder.find(convertView, R.id.list_item_trash_item_btn);

        SelectionRecord record = files.get(position);
        nameView.setText(record.name);
        // A fresh listener on each bind ties the button to the record at this position, not to the
        // record the recycled row showed before.
        button.setOnClickListener(new WhiteListRemoveListener(this, record));

        int size = AppUtils.getDimensionOffset(R.dimen.flow_app_icon_size);
        // The placeholder is set before the load so that a recycled row does not show the previous
        // app's icon while record.path loads with request type 2 at the flow_app_icon_size
        // dimension.
        iconView.setImageResource(R.drawable.ic_app);
        ImageLoader.display(ImageRequest.obtain(record.path, 2, size, size), iconView);

        return convertView;
    }

}
