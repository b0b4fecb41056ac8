/*
 * Renders a view-type-101 card: a banner image sized from the screen width, plus description, time
 * and item count text from the item's type101 entry. The image height is fixed once at creation,
 * and each bind only fills in content.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

public final class Type101Delegate extends RichAppListDelegate {

    public Type101Delegate(HomeItemAdapter adapter) {
        super(adapter, 101);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The banner image height is set to two fifths of the screen width before the holder is
        // created, e.g. 432px on a 1080px screen.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_type_101, parent, false);
        ((SimpleDraweeView) ViewFinder.find(view, R.id.item_banner_logo)).getLayoutParams().height = (AppUtils.getScreenWidth() * 2) / 5;
        return new Type101ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindType101((HomeItemEntity) data, viewHolder);
    }

    private static void bindType101(HomeItemEntity item, RecyclerView.ViewHolder vh) {
        View itemView = vh.itemView;
        SimpleDraweeView imgSimpleDraweeView = (SimpleDraweeView) ViewFinder.find(itemView, R.id.item_banner_logo);
        TextView tvDescription = (TextView) ViewFinder.find(itemView, R.id.item_description);
        TextView tvTime = (TextView) ViewFinder.find(itemView, R.id.item_time);
        TextView tvNumber = (TextView) ViewFinder.find(itemView, R.id.item_number);

        // An empty image URL leaves the view's current image as it is.
        if (!TextUtils.isEmpty(item.type101.image)) {
            imgSimpleDraweeView.setImageURI(Uri.parse(item.type101.image));
        }
        tvDescription.setText(item.type101.description);
        tvTime.setText(item.type101.time);
        // The count is shown with a fixed counter suffix appended.
        tvNumber.setText(item.type101.number + "款");
    }
}
