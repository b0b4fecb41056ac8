/*
 * Shows a list of strings as fixed-height, single-line TextView rows built in code, and reports
 * taps by row index through an OnItemClickListener. Each bind installs an ItemClickListener2 that
 * reads listener only when clicked, so setListener also takes effect for rows already on screen.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

import java.util.ArrayList;

public final class StringListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<String> texts;
    /**
     * Package-private so ItemClickListener2 can read it; null means clicks are ignored.
     */
    OnItemClickListener listener;

    public StringListAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return texts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(texts.get(position));
        // The holder's item view is the TextView created in onCreateViewHolder, which is why the
        // cast above holds. The position captured here is the one at bind time.
        holder.itemView.setOnClickListener(new ItemClickListener2(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView itemView = new TextView(context);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(44)));
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setBackgroundResource(R.drawable.list_item_selector);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        itemView.setSingleLine();
        int padding = AppUtils.getDimensionOffset(R.dimen.page_horizontal_margin);
        itemView.setPadding(padding, 0, padding, 0);

        return new StringHolder(this, itemView);
    }
}
