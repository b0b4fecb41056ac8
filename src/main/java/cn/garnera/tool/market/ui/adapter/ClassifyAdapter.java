/*
 * Shows one card per category tree entry: an icon, a title tinted by the entry's optional color,
 * and a grid of child-category buttons. Each bind looks the card's views up again and rebuilds the
 * grid. The adapter itself is the click listener for every real child button, and it reads the
 * Cate back from the button's tag to open that category.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppClassifyTreeEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = "AppClassifyAdapter";
    private ArrayList<AppClassifyTreeEntity> items;
    private LayoutInflater inflater;

    public ClassifyAdapter(Context context, ArrayList<AppClassifyTreeEntity> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleDraweeView image = (SimpleDraweeView) ButterKnife.findById(holder.itemView, R.id.item_classify_icon);
        TextView title = (TextView) ButterKnife.findById(holder.itemView, R.id.item_classify_title);
        GridLayout gvClassify = (GridLayout) ButterKnife.findById(holder.itemView, R.id.item_classify_grid);
        AppClassifyTreeEntity entity = items.get(position);
        // Returns before touching any view, so a recycled card keeps its earlier content.
        if (entity == null || entity.target == null) {
            return;
        }
        image.setImageURI(Uri.parse(entity.target.icon));
        title.setText(entity.target.name);
        try {
            // The color may come with or without a leading '#', so "ff6600" becomes "#ff6600". An
            // unparseable value makes parseColor throw, which is caught and printed, and the title
            // keeps its current color.
            if (!TextUtils.isEmpty(entity.target.color)) {
                String color = entity.target.color;
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                title.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The card is recycled, so the grid is cleared first; without this, buttons from an
        // earlier binding would pile up.
        gvClassify.removeAllViews();
        if (entity.cate == null || entity.cate.size() <= 0) {
            return;
        }

        // Pads the button count up to whole rows: with 3 columns and 7 children, remainder is 1
        // and limit becomes 9, so two blank buttons fill the last row.
        int limit = entity.cate.size();
        int remainder = limit % gvClassify.getColumnCount();
        if (remainder > 0) {
            limit += gvClassify.getColumnCount() - remainder;           // 填满gridview列用的
        }

        if (entity.cate != null && entity.cate.size() > 0) {
            for (int i = 0; i < limit; i++) {
                Button item = (Button) inflater.inflate(R.layout.item_classify_child, gvClassify, false);

                // Padding buttons get no text, tag or listener and are not clickable.
                if (i < entity.cate.size()) {
                    AppClassifyTreeEntity.Cate cate = entity.cate.get(i);
                    item.setText(cate.name);
                    item.setTag(cate);
                    item.setOnClickListener(this);
                    item.setClickable(true);
                } else {
                    item.setClickable(false);
                }
                gvClassify.addView(item);
                // Every column but the first gets a left gap, and every row but the first gets a
                // top gap, so gaps fall only between buttons. With 3 columns, index 4 sits in
                // column 1 of row 1 and gets both gaps.
                if (i % gvClassify.getColumnCount() != 0) {
                    ((GridLayout.LayoutParams) item.getLayoutParams()).leftMargin = AppUtils.getDimensionPixelSize(R.dimen.classify_grid_gap);
                } else {
                    ((GridLayout.LayoutParams) item.getLayoutParams()).leftMargin = 0;
                }
                if (i >= gvClassify.getColumnCount()) {
                    ((GridLayout.LayoutParams) item.getLayoutParams()).topMargin = AppUtils.getDimensionPixelSize(R.dimen.classify_grid_gap);
                } else {
                    ((GridLayout.LayoutParams) item.getLayoutParams()).topMargin = 0;
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Only Cate-tagged buttons have this listener; the category's name and id go to the
        // category screen.
        if (v.getTag() != null && v.getTag() instanceof AppClassifyTreeEntity.Cate) {
            Navigator.openAppCategory(v.getContext(), ((AppClassifyTreeEntity.Cate) v.getTag()).name, ((AppClassifyTreeEntity.Cate) v.getTag()).id);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify_card, parent, false);
        return new ClassifyHolder(this, view);
    }
}
