/*
 * Draws a red ring on a white field, with a large red outlined "80" centred inside it and a
 * smaller "%" to its upper right. Each draw finds the text sizes by shrinking a copy of the text
 * paint until a sample string fits a width taken from the ring radius. onDraw recomputes that
 * radius from the view width and stores it in radius and bounds.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

public class MyGameCircle extends View {

    private Paint ringPaint;
    private Paint textPaint;
    /**
     * Set in onDraw to a third of the width; drawLabel reads the last value.
     */
    private int radius;

    private MyGameCircle(Context context) {
        super(context);
        initPaints();
    }

    public MyGameCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * ascent is negative, so descent − ascent is the full line height: ascent −28 and descent 7
     * give 35.
     */
    private static int getTextHeight(Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Starts at textSize and lowers it by one until the text measures no wider than maxWidth, so
     * the loop runs once for each step between the start and the result. The paint passed in keeps
     * the final size.
     */
    private static int fitTextSize(CharSequence text, TextPaint paint, int maxWidth, int textSize) {

        paint.setTextSize(textSize);
        float finalWidth = paint.measureText(text.toString());
        while (finalWidth > maxWidth) {
            paint.setTextSize(--textSize);
            finalWidth = paint.measureText(text.toString());
        }
        return textSize;
    }

    private void initPaints() {
        setWillNotDraw(false);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.RED);
        ringPaint.setStrokeWidth(AppUtils.dipToPx(2));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // STROKE style draws the glyphs as outlines. The later setColor(RED) replaces the white
        // set here.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30f);
        textPaint.setShadowLayer(AppUtils.dipToPx(1), AppUtils.dipToPx(1), AppUtils.dipToPx(1), AppUtils.getColor2(R.color.shadow_color));
        textPaint.setColor(Color.RED);
    }

    /**
     * The ring's bounding square, refreshed on each onDraw.
     */
    private RectF bounds = new RectF();

    /**
     * Repeats the text part of onDraw and relies on radius and bounds as onDraw last left them.
     */
    private void drawLabel(Canvas canvas) {
        textPaint.setStrokeWidth(AppUtils.dpToPx(1.5f));
        TextPaint sizeTestPaint = new TextPaint(textPaint);
        int textSize = 600;
        textSize = fitTextSize("99", sizeTestPaint, radius, textSize);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 计算文字baseline
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        float baseline = bounds.top + ((bounds.bottom - bounds.top)
                - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        canvas.drawText("80", bounds.centerX(), baseline, textPaint);
        getTextHeight(textPaint);
        int textSize2 = 300;
        textSize2 = fitTextSize("%", sizeTestPaint, radius / 3, textSize2);
        textPaint.setTextSize(textSize2);
        getTextHeight(textPaint);
        textPaint.setStrokeWidth(AppUtils.dpToPx(0.5f));
        canvas.drawText("%", getWidth() / 2 + (radius * 2 / 3), getHeight()/2 - (radius /15), textPaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint's default style is fill, so this rectangle paints the whole view white before the
        // ring, and the stroke width has no effect on it.
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStrokeWidth(AppUtils.dipToPx(5));
        canvas.drawRect(0, 0, getWidth(), getHeight(), clearPaint);

        // Example: 300 px wide gives radius 100, so on a 300 px square the ring's bounds run from
        // 50 to 250.
        radius = getWidth() / 3;
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, ringPaint);

        bounds.set(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);

        textPaint.setStrokeWidth(AppUtils.dpToPx(1.5f));
        // Fitting runs on a copy so trial sizes never change textPaint. The two-digit sample "99"
        // must fit within one radius.
        TextPaint sizeTestPaint = new TextPaint(textPaint);
        int textSize = 600;
        textSize = fitTextSize("99", sizeTestPaint, radius, textSize);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 计算文字baseline
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the glyph box vertically in bounds: top, plus half the height left after the
        // font's span, minus the negative top offset.
        float baseline = bounds.top + ((bounds.bottom - bounds.top)
                - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        canvas.drawText("80", bounds.centerX(), baseline, textPaint);
        getTextHeight(textPaint);
        int textSize2 = 300;
        // The "%" must fit within a third of the radius, which is 33 px for radius 100.
        textSize2 = fitTextSize("%", sizeTestPaint, radius / 3, textSize2);
        textPaint.setTextSize(textSize2);
        getTextHeight(textPaint);
        textPaint.setStrokeWidth(AppUtils.dpToPx(0.5f));
        // Alignment is still CENTER, so the "%" is centred at width/2 + 2r/3 and height/2 − r/15.
        // For radius 100 on a 300 px square that is (216, 144).
        canvas.drawText("%", getWidth() / 2 + (radius * 2 / 3), getHeight()/2 - (radius /15), textPaint);
    }

}
