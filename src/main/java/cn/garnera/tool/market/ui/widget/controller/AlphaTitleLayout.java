/*
 * A title bar that fades with an alpha value from 0 to 255. setTransparency blends the title text,
 * circle, background and bottom divider between their normal colors and transparent or white, and
 * cross-fades two arrow images on the title. dispatchDraw paints the divider after the children,
 * using the color stored by setTransparency. Views are bound in onFinishInflate, so setters that
 * touch mTvTitle or mDLCircle need the layout inflated first. A tap on the title finishes the
 * hosting Activity.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

/**
 * 带透明度的标题
 */

public class AlphaTitleLayout extends LinearLayout {
    @Bind(R.id.title)
    TextView mTvTitle;
    @Bind(R.id.circle)
    DLCircle mDLCircle;
    /**
     * Base circle color. setCircleColor only changes this field, so the circle shows a new color
     * at the next setTransparency call.
     */
    private int circleColor = AppUtils.getColor2(R.color.title_circle_color);
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays 0 until resetBackgroundColor is called. setTransparency fades the divider from this
     * value, and blending 0 toward 0 leaves the divider transparent at every alpha.
     */
    private int backgroundColor;
    private int dividerColor;
    public AlphaTitleLayout(Context context) {
        this(context, null);
    }

    public AlphaTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void resetBackgroundColor() {
        this.backgroundColor = 0xffdfdfdf;
        invalidate();
    }

  /**
   * Alpha 0 gives the normal look and 255 the fully faded one. For example, at 255 the text,
   * background and divider become 0, the circle becomes white, and only the mask arrow shows
   * because the plain arrow gets alpha 0.
   */
  public final void setTransparency(@IntRange(from = 0, to = 255) int alpha) {
        Drawable mask = AppUtils.getDrawable2(R.drawable.ic_title_arrow_mask);
        // mutate gives this drawable its own state, so the alpha change does not spread to other
        // users of the same resource.
        mask.mutate();
        mask.setAlpha(alpha);
        Drawable arrow = AppUtils.getDrawable2(R.drawable.ic_title_arrow);
        arrow.mutate();
        arrow.setAlpha(255 - alpha);
        LayerDrawable layerarrow = new LayerDrawable(new Drawable[] {mask, arrow});
        // Bounds are set by hand because setCompoundDrawables uses them as given. The mask's
        // intrinsic size sizes both layers.
        layerarrow.setBounds(0, 0, mask.getIntrinsicWidth(), mask.getIntrinsicHeight());
        mTvTitle.setCompoundDrawables(layerarrow, null, null, null);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        mTvTitle.setTextColor(((Integer) evaluator.evaluate(alpha / 255F, AppUtils.getColor2(R.color.normal_text_color), 0)).intValue());
        int circleColor = ((Integer)evaluator.evaluate(alpha / 255F, this.circleColor, 0xffffffff)).intValue();
        mDLCircle.setPrimaryColor(circleColor);
        setBackgroundColor(((Integer)evaluator.evaluate(alpha / 255F, 0xfff8f8f8, 0)).intValue());
        dividerColor = ((Integer)evaluator.evaluate(alpha / 255F, backgroundColor, 0)).intValue();
        invalidate();
    }

    public final void setTitle(CharSequence text) {
        mTvTitle.setText(text);
    }

    public final void setDefaultTitle() {
        mTvTitle.setText(R.string.title);
    }

    /**
     * Takes effect only at the next setTransparency call.
     */
    public final void setCircleColor(@ColorInt int color) {
        circleColor = color;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The divider is drawn after the children so it lies on top of them. It sits 0.5dp above
        // the bottom edge so the line falls inside the view.
        super.dispatchDraw(canvas);
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0.0F, (float)this.getHeight() - AppUtils.dpToPxFloat(0.5F), (float)this.getWidth(), (float)this.getHeight() - AppUtils.dpToPxFloat(0.5F), dividerPaint);
    }

    /**
     * The context must be an Activity, or the cast fails.
     */
    @OnClick(R.id.title)
    public void onClickTitle() {
        ((Activity) getContext()).finish();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills mTvTitle and mDLCircle and hooks onClickTitle. The title is then capped at the
        // screen width minus 48dp.
        ButterKnife.bind(this);
        mTvTitle.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dipToPx(48));
    }
}
