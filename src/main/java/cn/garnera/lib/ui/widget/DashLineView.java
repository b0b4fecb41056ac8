/*
 * Draws one dashed line along the top edge of the view, across its full width. Colour and dash
 * sizes are read once from XML attributes, and the dash effect is built then and set on the paint
 * at every draw.
 */
package cn.garnera.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import cn.garnera.lib.R;
import cn.garnera.lib.appbase.AppUtils;

/**
 * 虚线
 *
 */
public class DashLineView extends View {

    private Paint paint;
    private Path path;
    private int color;
    private int lineWidth = 4;
    private int spaceWidth = 1;
    private PathEffect pathEffect;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);

        // Without dlvColor the colour is 0, which is fully transparent, so the line does not show.
        color = ta.getColor(R.styleable.DashLineView_dlvColor, 0);

        lineWidth = ta.getDimensionPixelOffset(R.styleable.DashLineView_dlvLineWidth, AppUtils.dipToPx(4));

        spaceWidth = ta.getDimensionPixelOffset(R.styleable.DashLineView_dlvSpaceWidth, AppUtils.dipToPx(1));

        ta.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        path = new Path();
        // Dashes and gaps are both lineWidth long, and spaceWidth is the phase offset. With
        // lineWidth 8px and spaceWidth 2px the pattern is 8 on, 8 off, starting 2px into the first
        // dash.
        pathEffect = new DashPathEffect(new float[] {lineWidth, lineWidth, lineWidth, lineWidth}, spaceWidth);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The path object is reused, so it is reset first; without this every draw would add
        // another segment.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);

        paint.setPathEffect(pathEffect);

        canvas.drawPath(path, paint);
    }
}
