/*
 * A ViewPager that draws a row of indicator dots over its pages and can advance itself on a timer.
 * The constructor reads dot style and placement from XML attributes, registers an internal
 * DotPageChangeListener and swaps in a SlowScroller. dispatchDraw draws the dots after the pages
 * and marks the dot for currentPage. Auto-scroll schedules an AutoScrollTask through ThreadHelper,
 * cancels it on detach and schedules it again on reattach.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Scroller;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;

import java.lang.reflect.Field;

/**
 * 自定义轮播指示器
 */
public class DotViewPager extends ViewPager {
	// paint and attr
	private Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Zero, the default, draws no dots, so setDotCount has to be called before any appear.
	 */
	private int dotCount = 0;
	/**
	 * Encodes both axes: alignment % 3 gives horizontal (1 left, 2 centre, else right) and
	 * alignment / 3 gives vertical (0 top, 1 middle, else bottom), so 8 is centred at the bottom.
	 */
	private int alignment;
	private float dotRadius;
	private float dotSpacing;
	private float selectedRadiusDelta;
	private boolean dotsVisible = true;
	/**
	 * Page whose dot is drawn as selected, taken modulo dotCount when drawing.
	 */
	int currentPage = 0;

	public DotViewPager(Context context) {
		this(context, null);
	}

	public DotViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.DotViewPager, 0, 0);
		int normalColor, selectedColor;
		alignment = ta.getInt(R.styleable.DotViewPager_indicator_align, 0);
		offsetX = ta
				.getDimensionPixelOffset(
						R.styleable.DotViewPager_indicator_offset_x, 0);
		offsetY = ta
				.getDimensionPixelOffset(
						R.styleable.DotViewPager_indicator_offset_y, 0);
		// Defaults are radius 2dp, spacing of one diameter, selected dots 0.5dp larger, and grey
		// normal and white selected colours.
		dotRadius = ta.getDimension(
				R.styleable.DotViewPager_dot_radius,
				AppUtils.dipToPx(2));
		dotSpacing = ta.getDimension(
				R.styleable.DotViewPager_dot_spacing, dotRadius * 2);
		selectedRadiusDelta = ta.getDimension(
				R.styleable.DotViewPager_dot_selected_radius_delta,
				this.getDefaultRadiusDelta());

		normalColor = ta.getColor(
				R.styleable.DotViewPager_normal_dot_color, 0xffdddddd);
		selectedColor = ta.getColor(
				R.styleable.DotViewPager_selected_dot_color, 0xffffffff);
		ta.recycle();
		currentPage = DotViewPager.this.getCurrentItem();
		selectedPaint.setColor(selectedColor);
		normalPaint.setColor(normalColor);
		
		// Registered straight on the base class, because the overridden setOnPageChangeListener
		// only stores the caller's listener and never replaces this one.
		super.setOnPageChangeListener(new DotPageChangeListener(this));
		
        // swap in a custom scroller through reflection
        try {
            // Puts a SlowScroller into ViewPager's private mScroller field; if that fails, the
            // trace is printed and the default scroller stays.
            final Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Scroller scroller = new SlowScroller(this, getContext());
            mScroller.set(DotViewPager.this, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * @return the dotRadius
	 */
	private float getDotRadius() {
		return dotRadius;
	}

	/**
	 * @param dotRadius
	 *            the dotRadius to set
	 */
	private void setDotRadius(float dotRadius) {
		this.dotRadius = dotRadius;
		invalidate();
	}

	/**
	 * @return the dotSpacing
	 */
	private float getDotSpacing() {
		return dotSpacing;
	}

	/**
	 * @param dotSpacing
	 *            the dotSpacing to set
	 */
	private void setDotSpacing(float dotSpacing) {
		this.dotSpacing = dotSpacing;
		invalidate();
	}

	/**
	 * @return the selectedColor
	 */
	private int getSelectedColor() {
		return selectedPaint.getColor();
	}

	/**
	 * @param selectedColor
	 *            the selectedColor to set
	 */
	private void setSelectedColor(int selectedColor) {
		selectedPaint.setColor(selectedColor);
		invalidate();
	}

	/**
	 * @return the selectedRadiusDelta
	 */
	private float getSelectedRadiusDelta() {
		return selectedRadiusDelta;
	}

	/**
	 * @param selectedRadiusDelta
	 *            the selectedRadiusDelta to set
	 */
	private void setSelectedRadiusDelta(float selectedRadiusDelta) {
		this.selectedRadiusDelta = selectedRadiusDelta;
		invalidate();
	}

	/**
	 * @return the normalColor
	 */
	private int getNormalColor() {
		return normalPaint.getColor();
	}

	/**
	 * @param normalColor
	 *            the normalColor to set
	 */
	private void setNormalColor(int normalColor) {
		normalPaint.setColor(normalColor);
		invalidate();
	}

	/**
	 * @return the dotsVisible
	 */
	private boolean isDotsVisible() {
		return dotsVisible;
	}

	 
	private int offsetX;
	private int offsetY;

	/**
	 * @return the offsetX
	 */
	private int getOffsetX() {
		return offsetX;
	}

	/**
	 * @param offsetX
	 *            the offsetX to set
	 */
	private void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
		invalidate();
	}

	/**
	 * @return the offsetY
	 */
	private int getOffsetY() {
		return offsetY;
	}

	/**
	 * @param offsetY
	 *            the offsetY to set
	 */
	private void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
		invalidate();
	}

	/**
	 * @return the alignment
	 */
	private int getAlignment() {
		return alignment;
	}

	/**
	 * @param alignment
	 *            the alignment to set
	 */
	private void setAlignment(int alignment) {
		this.alignment = alignment;
		invalidate();
	}

	/**
	 * 计算图标总宽度
	 */
	private int getTotalWidth() {
		// Diameters plus the gaps between them: 3 dots of radius 4 with spacing 8 give 24 + 16 =
		// 40 pixels, without the stroke padding.
		return (int) ((dotRadius * 2) * dotCount + (dotCount - 1) * dotSpacing);
	}

	/**
	 * 计算图标高度
	 */
	private int getTotalHeight() {
		// One diameter plus the default 0.5dp delta, not the configured selectedRadiusDelta.
		return (int) (dotRadius * 2 + getDefaultRadiusDelta());
	}

	/**
	 * 获取默认半径差值
	 */
	private float getDefaultRadiusDelta() {
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0.5f,
				this.getResources().getDisplayMetrics());
	}

	/**
	 * Only clears the flag, so the dots vanish at the next draw.
	 */
	public final void hideDots() {
		dotsVisible = false;
	}
	
    public final void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    /**
     * Takes the selected dot from the current page again, e.g. before the first adapter is set.
     */
    public final void initDots() {
        currentPage = getCurrentItem();
        invalidate();
    }

    public final void notifyDataChanged() {
        initDots();
    }
    
    /**
     * Fixes the delay at 5000 ms, cancels any pending task and schedules a new one; the stored
     * delay is used again on reattach.
     */
    public final void startAutoScroll() {
        autoScrollDelay = 5000;
        autoScrollEnabled = true;
        ThreadHelper.cancelPending(autoScrollTask);
        autoScrollTask = new AutoScrollTask(this, (byte) 0);
        ThreadHelper.runDelayed(autoScrollTask, 5000L);
    }
    
    @Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// nothing to draw while hidden or without data
		if (!dotsVisible || this.getAdapter() == null
				|| this.getAdapter().getCount() == 0) {
			return;
		}
		if (dotCount == 0) {
			return;
		}
		
		int drawX;
		// getScrollX is added because the canvas scrolls with the pages, so without it the dots
		// would slide away with the content.
		if (alignment % 3 == 1) {
			drawX = this.getScrollX() + offsetX;
		} else if (alignment % 3 == 2) {
			drawX = this.getScrollX() + this.getWidth() / 2 - getTotalWidth()
					/ 2 + offsetX;
		} else {
			drawX = this.getScrollX() + this.getWidth() - getTotalWidth()
					+ offsetX;
		}

		int drawY;
		if (alignment / 3 == 0) {
			drawY = 0 + offsetY;
		} else if (alignment / 3 == 1) {
			drawY = this.getHeight() / 2 - getTotalHeight() / 2 + offsetY;
		} else {
			drawY = this.getHeight() - getTotalHeight() + offsetY;
		}

		// Half of strokePaint's width pads each side of every slot, so each dot steps by spacing
		// plus diameter plus twice this value.
		int offset = (int) (strokePaint.getStrokeWidth() / 2);
		 
		// The modulo lets more pages than dots share them, so page 7 with 3 dots selects dot 1.
		int selected = currentPage % this.dotCount;
		for (int i = 0; i < dotCount; i++) {
			if (i == selected) {
				// The selected dot keeps the same centre but is larger by selectedRadiusDelta.
				canvas.drawCircle(drawX + i
						* (dotSpacing + dotRadius * 2 + offset * 2) + dotRadius, drawY
						+ dotRadius, dotRadius + selectedRadiusDelta,
						selectedPaint);
				continue;
			}
			canvas.drawCircle(drawX + i
					* (dotSpacing + dotRadius * 2 + offset * 2) + dotRadius, drawY
					+ dotRadius, dotRadius, normalPaint);
		}
	}
    
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        boolean ret;
        // With several pointers the parent may intercept while this event is dispatched, and
        // afterwards interception is disallowed again.
        if (ev.getPointerCount() > 1) {
            requestDisallowInterceptTouchEvent(false);
            ret = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }
    

    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancels any copy still pending before rescheduling with the stored delay, so only one
        // task waits.
        if (autoScrollEnabled) {
            ThreadHelper.cancelPending(autoScrollTask);
            ThreadHelper.runDelayed(autoScrollTask, autoScrollDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending task so it does not run while the view is detached.
        ThreadHelper.cancelPending(autoScrollTask);
    }
    
    
    private boolean autoScrollEnabled;
    int autoScrollDelay;
    
    AutoScrollTask autoScrollTask;
    
    @Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Only stores the caller's listener, so the internal dot listener stays registered with
		// the base class.
		pageChangeListener = listener;
	}
    OnPageChangeListener pageChangeListener;

}
