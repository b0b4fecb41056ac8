/*
 * Renders a home-list card announcing pending app updates: up to three app icons from the item's
 * update list, a count line with the number highlighted, and two click targets. The button opens a
 * download confirmation through UpdateClickListener. A tap anywhere else on the card goes to
 * DismissClickListener, which opens the update screen and removes the card. Both listeners capture
 * the item and its adapter position at bind time.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

public final class AppUpdateDelegate extends RichAppListDelegate {

    public AppUpdateDelegate(HomeItemAdapter adapter) {
        super(adapter, -2);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_app_update, parent, false);
        return new AppUpdateViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindAppUpdates((HomeItemEntity) data, position, viewHolder);
    }

    private void bindAppUpdates(@NonNull HomeItemEntity item, int position, @NonNull RecyclerView.ViewHolder vh) {
        View itemView = vh.itemView;
        SimpleDraweeView appUpdateHeadView1 = (SimpleDraweeView) ViewFinder.find(itemView, R.id.updateFromInstalledIcon_1);
        SimpleDraweeView appUpdateHeadView2 = (SimpleDraweeView) ViewFinder.find(itemView, R.id.updateFromInstalledIcon_2);
        SimpleDraweeView appUpdateHeadView3 = (SimpleDraweeView) ViewFinder.find(itemView, R.id.updateFromInstalledIcon_3);

        TextView tvCountHint = (TextView) ViewFinder.find(itemView, R.id.count_hint);
        Button btnUpdateDismiss = (Button) ViewFinder.find(itemView, R.id.btn_update_dismiss);

        // Icons are filled by index, and a missing or empty icon URL leaves that view as it was.
        // Slots beyond the list size are hidden, e.g. two updates show icons 1 and 2 and hide icon
        // 3.
        if (item._appUpdateData.size() > 0) {

            if (!TextUtils.isEmpty(item._appUpdateData.get(0).icon)) {
                appUpdateHeadView1.setImageURI(Uri.parse(item._appUpdateData.get(0).icon));
            }
        }
        if (item._appUpdateData.size() > 1) {
            if (!TextUtils.isEmpty(item._appUpdateData.get(1).icon)) {
                appUpdateHeadView2.setImageURI(Uri.parse(item._appUpdateData.get(1).icon));
            }
        } else if (item._appUpdateData.size() <= 1) {
            appUpdateHeadView2.setVisibility(View.GONE);
        }
        if (item._appUpdateData.size() > 2) {
            if (!TextUtils.isEmpty(item._appUpdateData.get(2).icon)) {
                appUpdateHeadView3.setImageURI(Uri.parse(item._appUpdateData.get(2).icon));
            }
        } else if (item._appUpdateData.size() <= 2) {
            appUpdateHeadView3.setVisibility(View.GONE);
        }

        String str = AppUtils.getString(R.string.has_available_update, item._appUpdateData.size());
        SpannableString ss = new SpannableString(str);
        // The digit count of the update count lets the colour span cover exactly the number. This
        // assumes the formatted text places the count at index 1, e.g. count 12 gives length 2 and
        // colours characters 1 and 2 (span end 3).
        int length = (item._appUpdateData.size() + "").length();
        ss.setSpan(new ForegroundColorSpan(AppUtils.getColor2(R.color.colorPrimary)), 1, 1 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCountHint.setText(ss);

        // Both listeners keep this bind-time position and later pass it to notifyItemRemoved.
        btnUpdateDismiss.setOnClickListener(new UpdateClickListener(this, item, position));
        vh.itemView.setOnClickListener(new DismissClickListener(this, item, position));
    }
}
