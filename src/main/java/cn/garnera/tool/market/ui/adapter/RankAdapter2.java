/*
 * Binds a ranked list of AppResEntity to rank rows showing a medal or number, the name, the
 * download count and size, a short description, the icon and a download button. The rank comes
 * from the adapter position, so the order of the list is the ranking. rankType, set through
 * setRankType, picks a key through getRankKey, and that key goes to the download button as its
 * category and to RankClickListener when details are opened. When eventName is non-empty, the
 * download button gets a RankEventListener, which logs that event when the button's action fires.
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
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.home.ApkTargetHelper;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class RankAdapter2 extends RecyclerView.Adapter
{
    /**
     * TYPE_GAME (1) and TYPE_APP (2) are the values getRankKey compares rankType against.
     */
    public static final int TYPE_APP = 2;
    public static final int TYPE_GAME = 1;
    Context context;
    String eventName;
    private ArrayList<AppResEntity> entities;
    /**
     * Stays 0 until setRankType is called, and with 0 getRankKey returns null.
     */
    private int rankType;

    public RankAdapter2(Context context1, ArrayList<AppResEntity> arraylist)
    {
        context = context1;
        entities = arraylist;
    }

    /**
     * Positions are zero-based: 0, 1 and 2 get the first, second and third medal images, and from
     * 3 on the text shows i + 1, so position 3 shows "4". Both visibilities are set each time
     * because a recycled view may be in the other state.
     */
    private static void bindRank(RecyclerView.ViewHolder viewholder, int i)
    {
        ImageView imageview = (ImageView)ViewFinder.findView(viewholder.itemView, R.id.iv_ranking);
        TextView textview = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_ranking);
        if(i < 3)
        {
            if(i == 0)
                imageview.setImageResource(R.drawable.ic_rank_first);
            else
            if(i == 1)
                imageview.setImageResource(R.drawable.ic_rank_second);
            else
                imageview.setImageResource(R.drawable.ic_rank_third);
            textview.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            return;
        } else
        {
            textview.setText((new StringBuilder()).append("").append(i + 1).toString());
            textview.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Maps rankType 1 to the game key and 2 to the app key, and any other value, including the
     * default 0, gives null.
     */
    final String getRankKey()
    {
        if(rankType == 1)
            return "androidm_game_rank";
        return rankType != 2 ? null : "androidm_app_rank";
    }

    @Override
    public final int getItemCount()
    {
        return entities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        TextView textview = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_main);
        TextView textview1 = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_sub);
        TextView textview2 = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_desc);
        SimpleDraweeView simpledraweeview = (SimpleDraweeView)ViewFinder.findView(viewholder.itemView, R.id.iv_icon);
        DLButton dlbutton = (DLButton)ViewFinder.findView(viewholder.itemView, R.id.btn_down);
        ImageView imageview = (ImageView)ViewFinder.findView(viewholder.itemView, R.id.iv_ranking);
        TextView textview3 = (TextView)ViewFinder.findView(viewholder.itemView, R.id.tv_ranking);
        // the first three ranks show a medal image, the rest show the number
        if(i < 3)
        {
            if(i == 0)
                imageview.setImageResource(R.drawable.ic_rank_first);
            else
            if(i == 1)
                imageview.setImageResource(R.drawable.ic_rank_second);
            else
                imageview.setImageResource(R.drawable.ic_rank_third);
            textview3.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
        } else
        {
            textview3.setText((new StringBuilder()).append("").append(i + 1).toString());
            textview3.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
        }
        AppResEntity appresentity = entities.get(i);
        // The category is the current rank key and can be null when rankType is neither 1 nor 2.
        dlbutton.setCategory(getRankKey());
        dlbutton.setEntity(appresentity);
        textview.setText(appresentity.name);
        // The sub line is dl_alias, the downloads label, " | ", then the short size from
        // Formatter.formatShortFileSize.
        textview1.setText((new StringBuilder()).append(appresentity.dl_alias).append(AppUtils.getStringById(R.string.item_downloads)).append(" | ").append(Formatter.formatShortFileSize(context, appresentity.fileSize)).toString());
        textview2.setText(appresentity.c_word);
        simpledraweeview.setImageURI(Uri.parse(appresentity.icon));
        ApkTargetHelper.bindApkTargets(viewholder.itemView, appresentity);
        int j = ApkTargetHelper.bindApkTargets(viewholder.itemView, appresentity);
        // The title's max width is the screen width minus 210dp minus 22dp for each unit of j:
        // with a 1080 px screen, dipToPx(210) = 630, dipToPx(22) = 66 and j = 2, the cap is 1080 -
        // 630 - 132 = 318 px.
        textview.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dipToPx(210) - j * AppUtils.dipToPx(22));
        // When eventName is null or empty, no download callback is set on the button here.
        if(!TextUtils.isEmpty(eventName))
            dlbutton.setDownloadCallback(new RankEventListener(this));
        viewholder.itemView.setOnClickListener(new RankClickListener(this, appresentity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new RankViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_rank_app, viewgroup, false));
    }

    public final void setEventName(String s)
    {
        // RankEventListener reads this field when it fires, so a new name reaches callbacks
        // already set, but whether a row gets a callback at all is decided when it is bound.
        eventName = s;
    }

    public final void setRankType(int i)
    {
        // Read through getRankKey on every bind and on every row click.
        rankType = i;
    }
}
