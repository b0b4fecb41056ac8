/*
 * Lists topics with an image, a title and a view count, and opens the topic's rich list screen
 * when a row is tapped. The layout is item_topic, and bindItem casts each entry to TopicEntity.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.TopicEntity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class TopicAdapter extends BaseListAdapter {

    public TopicAdapter(Context context, ArrayList<TopicEntity> items) {
        super(context, items, R.layout.item_topic);
    }

    private void bindTopic(RecyclerView.ViewHolder holder, TopicEntity topic) {
        SimpleDraweeView icon = (SimpleDraweeView) ViewFinder.findView(holder.itemView, R.id.item_topic_icon);
        TextView tvTitle = (TextView) ViewFinder.findView(holder.itemView, R.id.item_topic_title);
        TextView tvTime = (TextView) ViewFinder.findView(holder.itemView, R.id.item_topic_time);

        icon.setImageURI(topic.image);
        tvTitle.setText(topic.title);
        // Appending "" turns the number into text, so setText(CharSequence) runs instead of the
        // int resource-id overload.
        tvTime.setText(topic.views + "");
        // A fresh listener on each bind ties the click to the topic the row now shows.
        holder.itemView.setOnClickListener(new TopicClickListener(this, topic));
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        bindTopic(holder, (TopicEntity) data);
    }
}
