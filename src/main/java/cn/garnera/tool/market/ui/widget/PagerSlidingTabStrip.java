/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager attaches the inner
 * PageListener and builds the tabs. After that, the pager's scroll callbacks update
 * currentPosition and currentPositionOffset: onDraw turns them into the underline's position, and
 * scrollToChild into the strip's scroll, while page selection only recolours the titles. Every
 * pager callback is then passed on to the listener set through setOnPageChangeListener.
 * setViewPager must come before notifyDataSetChanged, which reads the pager's adapter.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles, with a line
 * under the current tab that follows the pager as it scrolls. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One instance lasts for the strip's life, so setViewPager can remove it before adding it and
     * never registers it twice.
     */
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;
    private int tabCount;
    /**
     * currentPosition and its offset follow the finger and drive the underline; selectedPosition
     * changes only on page selection and drives the text colour.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    private final int textColor;
    private final int selectedTextColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = AppUtils.dipToPx(2);
        // Half of 1 dp, at least 1 px. At 1 px per dp the division gives 0, so the floor matters.
        underlineHeight = Math.max(1, AppUtils.dipToPx(1) / 2);
        tabPadding = AppUtils.dipToPx(12);
        selectedTextColor = AppUtils.getColor2(R.color.tab_strip_selected_color);
        textColor = AppUtils.getColor2(R.color.tab_strip_text_color);
        indicatorPaint.setColor(selectedTextColor);
        dividerPaint.setColor(AppUtils.getColor2(R.color.tab_strip_underline_color));
    }

    public final void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Tabs are built from the adapter, so a pager without one is refused.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        // Both positions start at the pager's current page, so the first draw highlights and
        // underlines the same tab.
        selectedPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * The listener that also hears the pager's page changes through this strip.
     */
    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Builds the tabs again from the adapter's page count and titles.
     */
    public final void notifyDataSetChanged() {
        // Old tabs are dropped first, so calling this again after the adapter changes rebuilds the
        // row instead of appending to it.
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own index, so a tap selects that page; the strip
                    // then updates through PageListener.
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share, and fillViewport stretches
            // the row to at least the strip's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Except at the very start, the target is pulled back by four tab paddings so the current
        // tab is not flush with the left edge. With 24 px padding, a tab at 300 px scrolls to 204.
        if (position > 0 || offset > 0) {
            newScrollX -= tabPadding * 4;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        // A thin line under the full row, then the thicker indicator over it.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, dividerPaint);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two tabs the line slides from the current tab towards the next one.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend between the two tabs: with offset 0.25, current left 0 and next left
            // 200, the line's left edge is at 50.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabCount > 0) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // The offset in pixels is the fraction times the current tab's width, so the
                // scroll slides smoothly through the tab.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the strip snaps to the settled page with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && tabCount > 0) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
