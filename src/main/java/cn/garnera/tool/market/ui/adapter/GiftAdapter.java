/*
 * Lists gift packs. Each row shows a name, the remaining percentage, an end time, an icon, a
 * progress bar and a state label, and a tap opens the gift's detail screen through
 * GiftClickListener. The adapter registers itself on the default EventBus when built. A
 * KeyValueEvent whose key equals a gift's id sets that gift's status to 1 and redraws its row
 * through the wrapped adapter.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.event.KeyValueEvent;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class GiftAdapter extends RecyclerView.Adapter {

    Context context;
    private ArrayList<AppGiftEntity> gifts;
    private String filter;
    /**
     * onEventMainThread calls this directly, so it must be set before a matching KeyValueEvent
     * arrives.
     */
    private RecyclerView.Adapter wrappedAdapter;

    public GiftAdapter(Context context, ArrayList<AppGiftEntity> items) {
        this.context = context;
        this.gifts = items;
        // EventBus finds handlers by the onEvent method-name convention, so onEventMainThread
        // below is delivered on the Android main thread.
        EventBus.getDefault().register(this);
    }

    private void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public final void setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public final void setFilter(String keyword) {
        filter = keyword;
    }

    @Override
    public final int getItemCount() {
        return gifts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvName = (TextView) ViewFinder.findView(holder.itemView, R.id.item_gift_name);
        TextView tvSummary = (TextView) ViewFinder.findView(holder.itemView, R.id.item_gift_summary);
        TextView tvTime = (TextView) ViewFinder.findView(holder.itemView, R.id.item_date);
        SimpleDraweeView icon = (SimpleDraweeView) ViewFinder.findView(holder.itemView, R.id.app_icon);
        ProgressBar pgsRemain = (ProgressBar) ViewFinder.findView(holder.itemView, R.id.item_gift_progress);
        TextView tvState = (TextView) ViewFinder.findView(holder.itemView, R.id.item_gift_status);
        AppGiftEntity app = gifts.get(position);

        tvName.setText(app.name);
        tvSummary.setText(AppUtils.getString(R.string.gift_remaining, Integer.valueOf(app.percentage)));
        tvTime.setText(AppUtils.getString(R.string.gift_end_time, app.end_time));
        // An empty or null icon clears the image, so a recycled row does not keep the previous
        // gift's icon.
        if (!TextUtils.isEmpty(app.icon)) {
            icon.setImageURI(Uri.parse(app.icon));
        } else {
            icon.setImageURI((Uri) null);
        }
        pgsRemain.setProgress(app.percentage);
        // Status 1 is checked before stock, so a gift with status 1 and percentage 0 still shows
        // the first label in grey. Otherwise percentage 0 gives the second grey label, and any
        // other value gives the third label in a hard-coded color.
        if (app.status == 1) {
            tvState.setText("\u5df2\u9886");
            tvState.setTextColor(AppUtils.getColor2(R.color.gift_state_grey));
        } else if (app.percentage == 0) {
            tvState.setText("\u9886\u5149\u4e86");
            tvState.setTextColor(AppUtils.getColor2(R.color.gift_state_grey));
        } else {
            tvState.setText("\u9886\u53f7");
            tvState.setTextColor(-13917442);
        }
        // A new listener on each bind captures the current entity, so a recycled row opens the
        // gift it now shows.
        holder.itemView.setOnClickListener(new GiftClickListener(this, app));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        return new GiftHolder(this, itemView);
    }

    public final void onEventMainThread(KeyValueEvent event) {
        String data = event.getKey();

        // Stops at the first gift whose id matches; a key that matches no gift changes nothing.
        for (int i = 0; i < gifts.size(); i++) {
            AppGiftEntity gift = gifts.get(i);

            if (data.equals(gift.id)) {
                gift.status = 1;
                wrappedAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
