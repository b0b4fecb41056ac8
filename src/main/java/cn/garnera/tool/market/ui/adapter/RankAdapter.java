/*
 * Shows ranked words as numbered lines: the first three get distinct fixed colors and the rest get
 * the normal text color. The layout is item_rank_word, and bindItem casts each entry to String
 * before binding it with its position.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;

import java.util.ArrayList;

public final class RankAdapter extends BaseListAdapter {

    public RankAdapter(Context context, ArrayList<String> items) {
        super(context, items, R.layout.item_rank_word);
    }

    /**
     * Same mapping as the inline choice in bindRank: indexes 0–2 get fixed colors, and any other
     * index gets the resource color.
     */
    private static int colorForRank(int index) {
        return index == 0 ? -648678 : (index == 1 ? -684020 : (index == 2 ? -474325 : AppUtils.getColor2(R.color.normal_text_color)));
    }

    private static void bindRank(RecyclerView.ViewHolder holder, String text, int index) {
        TextView tvRank = (TextView) ViewFinder.findView(holder.itemView, R.id.item_rank_rank);

        // Numbering starts at 1, so index 4 with text "abc" reads "5.abc".
        tvRank.setText(index + 1 + "." + text);
        tvRank.setTextColor(index == 0 ? -648678 : (index == 1 ? -684020 : (index == 2 ? -474325 : AppUtils.getColor2(R.color.normal_text_color))));
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        bindRank(holder, (String) data, position);
    }
}
