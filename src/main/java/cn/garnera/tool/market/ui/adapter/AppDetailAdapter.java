/*
 * Binds a list of AppDetailEntity records to rows inflated from the ignored-update layout. Each
 * row shows the icon, the name, the version and size, the update date, expandable news text and a
 * download button. Each row's expanded or collapsed state is stored on the entity as a Boolean tag
 * under tagKey. ExpandClickListener writes that tag and bindView reads it back, so a recycled view
 * is rebound in the right state. A row click opens the detail page, a click on the description
 * area toggles the news text, and a click on the ignore label passes the entity to
 * IgnoreClickListener, which removes it from the shared entities list.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.ui.widget.ExpandableTextView;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public final class AppDetailAdapter extends RecyclerView.Adapter
{
    // entity tag key holding whether the news text is expanded
    static final String tagKey;
    /**
     * Holds the same list object the caller passed in, and IgnoreClickListener removes from it
     * directly, so the caller's list shrinks too.
     */
    ArrayList<AppDetailEntity> entities;
    Context context;

    public AppDetailAdapter(Context context, ArrayList<AppDetailEntity> arraylist)
    {
        entities = new ArrayList();
        this.context = context;
        // From here on the adapter and the caller share one list, not a copy.
        entities = arraylist;
    }

    private void bindView(RecyclerView.ViewHolder viewholder, int i)
    {
        SimpleDraweeView simpledraweeview = (SimpleDraweeView)ViewFinder.findView(viewholder.itemView, R.id.iv_icon);
        TextView textview = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_title);
        TextView textview1 = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_main);
        TextView textview2 = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_sub);
        ExpandableTextView expandabletextview = (ExpandableTextView)ViewFinder.findView(viewholder.itemView, R.id.tv_update_desc);
        DLButton dlbutton = (DLButton)ViewFinder.findView(viewholder.itemView, R.id.btn_down);
        View view = ViewFinder.findView(viewholder.itemView, R.id.layout_desc);
        ImageView imageview = (ImageView)ViewFinder.findView(viewholder.itemView, R.id.ivMoreDown);
        TextView textview3 = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_ignore);
        AppDetailEntity appdetailentity = entities.get(i);
        if(!TextUtils.isEmpty(appdetailentity.icon))
            simpledraweeview.setImageURI(Uri.parse(appdetailentity.icon));
        textview.setText(appdetailentity.name);
        // The main line is the version label, a space, the version, " | ", then the size from
        // Formatter.formatFileSize, for example label, "2.1", " | " and a size such as "3.52 MB".
        textview1.setText((new StringBuilder()).append(context.getString(R.string.home_app_version)).append(" ").append(appdetailentity.version).append(" | ").append(Formatter.formatFileSize(context, appdetailentity.fileSize)).toString());
        textview3.setText(R.string.ignore_update_cancel);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        // updateDate is in seconds and Date wants milliseconds, so 1700000000 becomes
        // 1700000000000, and the long literal 1000L keeps that product from overflowing int.
        Date date = new Date(1000L * appdetailentity.updateDate);
        textview2.setText((new StringBuilder()).append(AppUtils.getStringById(R.string.my_need_update)).append(" ").append(simpledateformat.format(date)).toString());
        expandabletextview.setExpandableText(appdetailentity.news);
        dlbutton.setEntity(appdetailentity);
        // A missing tag counts as collapsed, and expand(false) and collapse(false) apply the state
        // without animation so a recycled row shows the right state at once, with the arrow set to
        // 180 degrees when expanded.
        Boolean boolean1 = (Boolean)appdetailentity.getTag(tagKey);
        if(boolean1 != null && boolean1.booleanValue())
        {
            expandabletextview.expand(false);
            imageview.setRotation(180F);
        } else
        {
            expandabletextview.collapse(false);
            imageview.setRotation(0.0F);
        }
        // New listeners are made on every bind so each one captures the entity now at this
        // position and not the one a recycled view showed before.
        viewholder.itemView.setOnClickListener(new DetailClickListener2(this, appdetailentity));
        view.setOnClickListener(new ExpandClickListener(this, appdetailentity, expandabletextview, imageview));
        textview3.setOnClickListener(new IgnoreClickListener(this, appdetailentity));
    }

    @Override
    public final int getItemCount()
    {
        return entities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        bindView(viewholder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new DetailViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_ignored_update, viewgroup, false));
    }

    static 
    {
        // Created once when the class loads, so every adapter instance and every
        // ExpandClickListener use the same key for a run of the process.
        tagKey = UUID.randomUUID().toString();
    }
}
