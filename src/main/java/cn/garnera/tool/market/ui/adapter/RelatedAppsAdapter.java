/*
 * Lists related apps followed by fixed extra rows: one app row per entry in apps, then a "more"
 * row when extraApps is non-empty, then one likes row. App rows show the icon, name, version with
 * file size, update date and news text that can expand or collapse. The expansion state is kept on
 * each entity under EXPANDED_KEY. The "more" row shows how many extra apps there are and opens the
 * ignore-update screen; the likes row hosts an OtherLikesLayout built in code rather than
 * inflated. onCreateViewHolder and onBindViewHolder branch on the codes that getItemViewType
 * returns for each position.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import cn.garnera.tool.market.ui.widget.OtherLikesLayout;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public final class RelatedAppsAdapter extends RecyclerView.Adapter {

    /**
     * Both initial lists are replaced by the constructor's arguments, which must be non-null
     * because their sizes are read without checks.
     */
    private ArrayList<AppDetailEntity> apps = new ArrayList<>();
    private ArrayList<AppDetailEntity> extraApps = new ArrayList<>();
    /**
     * Recomputed from scratch on every getItemCount call, so it only ever holds the latest count.
     */
    private int itemCount;
    private static final int TYPE_APP = 0;
    private static final int TYPE_MORE = 1;
    private static final int TYPE_LIKES = 2;
    /**
     * A random string created when the class loads, shared by this adapter and
     * ExpandToggleListener as the tag key for expansion state on entities.
     */
    static final String EXPANDED_KEY = UUID.randomUUID().toString();
    /**
     * Package-visible so the click listeners can start screens and send events with it.
     */
    Context context;
    /**
     * One likes view is created for the adapter, for the first likes holder.
     */
    private OtherLikesLayout likesLayout;

    /**
     * The given lists are stored as they are, not copied, so a caller's later changes show up
     * after a notify call.
     */
    public RelatedAppsAdapter(Context context,
                              ArrayList<AppDetailEntity> apps, ArrayList<AppDetailEntity> extraList) {
        this.context = context;
        this.apps = apps;
        this.extraApps = extraList;

        // Built here so that the first likes row shows it already loading.
        likesLayout = new OtherLikesLayout(this.context);
        likesLayout.init();
    }

    /**
     * Styles a likes row by setting its title and background and giving the row top and bottom
     * margins of space_130. It only acts when the holder's view, or a child of it, has the
     * other_likes_layout id, which onCreateViewHolder assigns.
     */
    private static void bindLikesLayout(RecyclerView.ViewHolder holder) {
        View initView = holder.itemView.findViewById(R.id.other_likes_layout);
        if (initView != null) {
            OtherLikesLayout otherLikesLayout = (OtherLikesLayout) initView;
            otherLikesLayout.setTitle(R.string.apps_gallery_likes_wm);
            otherLikesLayout.getContentView().setBackgroundResource(R.drawable.bg_other_likes_wm);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // RecyclerView.LayoutParams extends MarginLayoutParams, so the params set in
            // onCreateViewHolder pass this check and receive the margins.
            if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = AppUtils.getDimensionPixelSize(R.dimen.space_130);
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = AppUtils.getDimensionPixelSize(R.dimen.space_130);
            }
        }
    }

    /**
     * Fills an app row from apps at the given position, following the same steps as the app branch
     * of onBindViewHolder.
     */
    private void bindAppItem(final RecyclerView.ViewHolder holder, final int position) {
        final SimpleDraweeView appIcon = ViewFinder.find(holder.itemView,R.id.iv_app_icon);
        final TextView appTypeName = ViewFinder.find(holder.itemView,R.id.tv_app_type_name);
        final TextView version = ViewFinder.find(holder.itemView,R.id.tv_app_name);
        final TextView date = ViewFinder.find(holder.itemView,R.id.tv_date);
        final ExpandableTextView description = ViewFinder.find(holder.itemView,R.id.tv_update_news);
        final DLButton download = ViewFinder.find(holder.itemView,R.id.btn_action);
        final View layoutToggleButton = ViewFinder.find(holder.itemView,R.id.layout_toggle_button);
        final ImageView ivToggleButton = ViewFinder.find(holder.itemView,R.id.iv_toggle_button);
        final TextView tvDetail = ViewFinder.find(holder.itemView,R.id.tv_detail);

        final AppDetailEntity appInfoEntity = apps.get(position);

        appIcon.setImageURI(appInfoEntity.icon);
        appTypeName.setText(appInfoEntity.name);
        version.setText(context.getString(R.string.home_app_version) + " " + appInfoEntity.version + " | "
                + Formatter.formatFileSize(context, appInfoEntity.fileSize));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // updateDate is scaled from seconds to milliseconds with a long factor, so a value of
        // 1500000000 becomes 1500000000000 without int overflow.
        Date dt = new Date(appInfoEntity.updateDate * 1000L);
        date.setText(AppUtils.getStringById(R.string.my_need_update) + " " + df.format(dt));
        description.setExpandableText(appInfoEntity.news);

        // 下载
        download.setEntity(appInfoEntity);

        // The stored state is applied without animation because the view may have just shown
        // another entity.
        Boolean isExpanded = (Boolean) appInfoEntity.getTag(EXPANDED_KEY);
        if (isExpanded != null && isExpanded) {
            description.expand(false);
            ivToggleButton.setRotation(180);
        } else {
            description.collapse(false);
            ivToggleButton.setRotation(0);
        }

        // 点击应用，进入应用详情
        holder.itemView.setOnClickListener(new DetailClickListener(this, appInfoEntity));

        // 展开/收起应用简介
        layoutToggleButton.setOnClickListener(new ExpandToggleListener(this, appInfoEntity, description, ivToggleButton));
        tvDetail.setOnClickListener(new FavoriteClickListener(this, appInfoEntity));
    }

    @Override
    public final int getItemCount() {
        // The count is the apps, plus one "more" row if extraApps is non-empty, plus one likes
        // row. For example, 5 apps and 2 extras give 7, 5 apps and no extras give 6, and two empty
        // lists still give 1.
        itemCount = 0;
        if (apps.size() > 0)
            itemCount += apps.size();
        if (extraApps.size() > 0)
            itemCount += 1;
        itemCount += 1;
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // With no extras, every position past the apps returns 3, a code that both
        // onCreateViewHolder and onBindViewHolder send to their likes branch. With extras and 5
        // apps, position 5 is TYPE_MORE and position 6 is TYPE_LIKES.
        if(extraApps.size() == 0){
            if (position >= apps.size())
                return 3;
        }else{
            if(position >= apps.size()){
                return position == apps.size() ? TYPE_MORE : TYPE_LIKES;
            }
        }
        return TYPE_APP;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's type was set from getItemViewType when it was created, so each branch finds
        // the views of the matching layout.
        if (holder.getItemViewType() == TYPE_APP) {
            final SimpleDraweeView appIcon = ViewFinder.find(holder.itemView,R.id.iv_app_icon);
            final TextView appTypeName = ViewFinder.find(holder.itemView,R.id.tv_app_type_name);
            final TextView version = ViewFinder.find(holder.itemView,R.id.tv_app_name);
            final TextView date = ViewFinder.find(holder.itemView,R.id.tv_date);
            final ExpandableTextView description = ViewFinder.find(holder.itemView,R.id.tv_update_news);
            final DLButton download = ViewFinder.find(holder.itemView,R.id.btn_action);
            final View layoutToggleButton = ViewFinder.find(holder.itemView,R.id.layout_toggle_button);
            final ImageView ivToggleButton = ViewFinder.find(holder.itemView,R.id.iv_toggle_button);
            final TextView tvDetail = ViewFinder.find(holder.itemView,R.id.tv_detail);

            final AppDetailEntity appInfoEntity = apps.get(position);

            appIcon.setImageURI(appInfoEntity.icon);
            appTypeName.setText(appInfoEntity.name);
            version.setText(context.getString(R.string.home_app_version) + " " + appInfoEntity.version + " | "
                    + Formatter.formatFileSize(context, appInfoEntity.fileSize));
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = new Date(appInfoEntity.updateDate * 1000L);
            // The date string puts the my_need_update label in front of the formatted day, as in
            // "<label> 2017-03-05".
            date.setText(AppUtils.getStringById(R.string.my_need_update) + " " + df.format(dt));
            description.setExpandableText(appInfoEntity.news);

            // 下载
            download.setEntity(appInfoEntity);

            // The expansion flag is re-applied on every bind, without animation, so a recycled row
            // never keeps another entity's expanded text or arrow angle.
            Boolean isExpanded = (Boolean) appInfoEntity.getTag(EXPANDED_KEY);
            if (isExpanded != null && isExpanded) {
                description.expand(false);
                ivToggleButton.setRotation(180);
            } else {
                description.collapse(false);
                ivToggleButton.setRotation(0);
            }

            // 点击应用，进入应用详情
            holder.itemView.setOnClickListener(new DetailClickListener(this, appInfoEntity));

            // 展开/收起应用简介
            layoutToggleButton.setOnClickListener(new ExpandToggleListener(this, appInfoEntity, description, ivToggleButton));
            tvDetail.setOnClickListener(new FavoriteClickListener(this, appInfoEntity));
        } else if (holder.getItemViewType() == TYPE_MORE) {
            final TextView appTypeName = ViewFinder.find(holder.itemView,R.id.tv_app_type_name);
            // The updateList string is formatted with the number of extra apps, so 2 extras give
            // that string with 2 filled in.
            appTypeName.setText(AppUtils.getString(R.string.updateList, extraApps.size()));
            
            holder.itemView.setOnClickListener(new IgnoreUpdateClickListener(this));
        } else {
            // Any type that is neither an app row nor the "more" row is styled as the likes row.
            bindLikesLayout(holder);
        }
    }

    /**
     * App and "more" rows are inflated from layouts; likes rows use OtherLikesLayout instances
     * created in code.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_APP) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_my_game_wm, parent, false);
        } else if (viewType == TYPE_MORE) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_ignore_update_wm, parent, false);
        } else {
            // RecyclerView attaches the view itself. The view built in the constructor goes to the
            // first holder (the id marks it as given), a later holder gets its own.
            if (likesLayout.getId() == R.id.other_likes_layout) {
                likesLayout = new OtherLikesLayout(this.context);
                likesLayout.init();
            }
            // The likes view gets a fixed id so bindLikesLayout can find it through
            // findViewById.
            likesLayout.setId(R.id.other_likes_layout);
            // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
            likesLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            itemView = likesLayout;
        }
        // All row types share one holder class, and the type is read back later through
        // holder.getItemViewType.
        return new RelatedAppViewHolder(this, itemView);
    }

}
