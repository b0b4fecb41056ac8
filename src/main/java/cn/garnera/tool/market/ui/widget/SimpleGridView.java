/*
 * Measures and places children in wrapping rows, sizing every gap from how many children fit in
 * the first row, so later rows line up under it. Measure and layout repeat the same row-breaking
 * walk and must stay in step, or the height measured will not match the rows laid out. Taps are
 * wired through a per-child click listener that looks up the child's index when it is tapped.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not fit.
 * Each child keeps the width its layout params give it; the room left in the first row is shared out
 * evenly before, between and after its children (at least the horizontal spacing), and later rows use
 * the same gaps, so cells line up as columns.
 */
public class SimpleGridView extends ViewGroup {

    /**
     * Told which child was tapped, with its index.
     */
    public interface IOnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private int horizontalSpacing;
    private int verticalSpacing;
    private IOnItemClickListener itemClickListener;

    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public final void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    /**
     * Binds children already present; children added later are bound in onViewAdded. Passing null
     * leaves the old click listeners in place, but they then do nothing because they check the
     * field.
     */
    public final void setOnItemClickListener(IOnItemClickListener listener) {
        itemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i));
        }
    }

    private void bindClick(View child) {
        if (itemClickListener == null) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time, so it stays right after children are added
                // or removed; a child no longer in this group gives -1 and is ignored.
                int index = indexOfChild(v);
                if (itemClickListener != null && index >= 0) {
                    itemClickListener.onItemClicked(v, index);
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        bindClick(child);
    }

    /**
     * The gap of the first row, between and around its children.
     */
    private int firstRowGap(int available) {
        // Walks visible children until one would overflow. The test counts one spacing per child
        // plus one, and the first child is always taken even when it is wider than the row.
        // Example: available 300, spacing 10, three 80-wide children fit (270 ≤ 300), so used is
        // 240 and the gap is max(10, 60 / 4) = 15, putting children at 15, 110 and 205.
        int used = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int next = used + child.getMeasuredWidth() + (count + 1) * horizontalSpacing;
            if (count > 0 && next > available) {
                break;
            }
            used += child.getMeasuredWidth();
            count++;
        }
        // With no visible child there is nothing to share, so the plain spacing is used.
        if (count == 0) {
            return horizontalSpacing;
        }
        return Math.max(horizontalSpacing, (available - used) / (count + 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are measured against this view's own specs, so their size comes from
                // their layout params.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        int gap = firstRowGap(available);
        int x = gap;
        int rowHeight = 0;
        int height = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A row breaks only after it holds at least one child, so a child wider than the row
            // still gets a row of its own instead of looping forever. The test ignores the
            // trailing gap.
            if (!rowEmpty && x + child.getMeasuredWidth() > available) {
                height += rowHeight + verticalSpacing;
                x = gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            rowEmpty = false;
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // With no width limit, the width is where the last row ends, including its trailing gap,
        // plus padding; otherwise the spec's size is used as given.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = x + getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the real bounds, which may differ from the width used in onMeasure,
        // so the gap is worked out again here.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int gap = firstRowGap(available);
        int x = gap;
        int y = getPaddingTop();
        int rowHeight = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!rowEmpty && x + child.getMeasuredWidth() > available) {
                y += rowHeight + verticalSpacing;
                x = gap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            rowEmpty = false;
        }
    }
}
