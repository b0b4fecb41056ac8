package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.SelectionRecord;

/**
 * Running apps of the memory clean screen: icon, name, memory in use (SelectionRecord.count, in
 * bytes) and a check mark that the row toggles. The list is shared with the caller.
 */
public final class MemoryProcessAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectionRecord> items;
    ProcessSelectionListener listener;

    public MemoryProcessAdapter(Context context, ListView listView, ArrayList<SelectionRecord> items,
            ProcessSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Drops the apps put on the kill white list since the scan (the white list screen is opened
     * from the memory screen), and reports each one to the listener.
     */
    public final void refresh() {
        boolean changed = false;
        Iterator<SelectionRecord> iterator = items.iterator();
        while (iterator.hasNext()) {
            SelectionRecord record = iterator.next();
            if (PreferenceStore.contains2("app_kill_white_list", record.path)) {
                iterator.remove();
                listener.onSelectionChanged(record);
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_file_item, null);
        }
        ImageView iconView = (ImageView) ViewFinder.findView(convertView, R.id.item_icon);
        TextView nameView = (TextView) ViewFinder.findView(convertView, R.id.item_title);
        TextView sizeView = (TextView) ViewFinder.findView(convertView, R.id.item_desc);
        final ImageView checkView = (ImageView) ViewFinder.findView(convertView, R.id.item_select);
        final SelectionRecord record = items.get(position);
        nameView.setText(record.name);
        sizeView.setText(Formatter.formatFileSize(context, record.count));
        checkView.setImageResource(record.checked ? R.drawable.sweep_result_check_selected : R.drawable.sweep_result_check);
        int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
        iconView.setImageResource(R.drawable.default_apk_icon);
        ImageLoader.display(ImageRequest.obtain(record.path, 2, size, size), iconView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.checked = !record.checked;
                checkView.setImageResource(record.checked ? R.drawable.sweep_result_check_selected
                        : R.drawable.sweep_result_check);
                listener.onSelectionReset();
            }
        });
        return convertView;
    }
}
