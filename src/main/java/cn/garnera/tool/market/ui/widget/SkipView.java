/*
 * Draws a countdown ring over a centred text label; callers step the arc down by setting the
 * angle, and each change redraws the view.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

/**
 * The splash page's round "skip" button: its label inside a ring whose arc shrinks as the angle
 * counts down from 360 to 0.
 */
public class SkipView extends TextView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int angle = 360;

    public SkipView(Context context) {
        this(context, null);
    }

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Keeps any text already set from XML and uses the string resource only when none was
        // given.
        if (getText().length() == 0) {
            setText(R.string.splash_skip);
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(AppUtils.dipToPx(2));
        ringPaint.setColor(AppUtils.getColor2(R.color.skip_ring_color));
    }

    /**
     * The ring's arc in degrees, drawn clockwise from the top.
     */
    public final void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    /**
     * Same as setAngle; the value is taken as degrees, not as a percentage.
     */
    public final void setProgress(int angle) {
        setAngle(angle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is fitted to the largest centred square, inset by half the stroke so the line
        // is not clipped at the edges.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        ringBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // Starting at -90 puts the arc at twelve o'clock and sweeps clockwise: 360 draws a full
        // circle, 180 the right half, and 0 draws nothing.
        canvas.drawArc(ringBounds, -90, angle, false, ringPaint);
    }
}
