/*
 * getItemOffsets makes room under each row, and onDraw paints the drawable in that room across the
 * list's width minus its padding.
 */
package cn.garnera.tool.market.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the drawable as a divider below every row of a vertical list but the last.
 */
final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    final RecyclerView list;
    final Drawable divider;

    ListDividerDecoration(RecyclerView list, Drawable divider) {
        this.list = list;
        this.divider = divider;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, every row counts as last and gets no space. In a 5-item list, only
        // position 4 gets 0 extra pixels.
        boolean last = parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops before the last child on screen, so nothing is drawn under it. Each divider starts
        // at the child's bottom plus its bottom margin.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
