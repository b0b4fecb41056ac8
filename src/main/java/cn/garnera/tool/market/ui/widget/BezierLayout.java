/*
 * A RelativeLayout that paints its own white shape behind its children. The shape is a hill-shaped
 * quadratic curve across a top strip of height curveHeight plus a solid rectangle over the rest.
 * The background is made transparent so only this shape shows, and the top padding grows by a
 * tenth of curveHeight.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garnera.lib.appbase.AppUtils;

public class BezierLayout extends RelativeLayout
{
    private Paint paint;
    private int curveHeight;
    private Path path;

    public BezierLayout(Context context) {
        this(context, null);
    }

    public BezierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        
        path = new Path();
        

        setBackgroundResource(android.R.color.transparent);

        // getHeight() is still 0 during construction, so curveHeight ends as this value plus the
        // top padding. For example, 96px with no padding adds 9px of top padding.
        int defaultHeight = AppUtils.dipToPx(48);
        if (defaultHeight > getHeight() || defaultHeight < 0)
        {
            curveHeight = getHeight();
        }
        curveHeight = defaultHeight + getPaddingTop();
        
        setPadding(getPaddingLeft(), getPaddingTop() + curveHeight/10, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    private void updatePadding()
    {
        setPadding(getPaddingLeft(), getPaddingTop()+ curveHeight/10, getPaddingRight(), getPaddingBottom());
    }

    private void setCurveHeight(int height)
    {
        if (height > getHeight() || height < 0)
        {
            curveHeight = getHeight();
        }
        
        curveHeight = getPaddingTop() +height;
        // Each call adds curveHeight / 10 to the current top padding, so repeated calls keep
        // pushing children down.
        setPadding(getPaddingLeft(), getPaddingTop()+ curveHeight/10, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int curveH = 0;
        if (curveHeight > 0)
        {
            int width = getWidth();
            int height = curveHeight;
            path.reset();
            path.moveTo(0, height);
            // The control point sits at the top middle, so the curve peaks at half the height, for
            // example y = 48 for curveHeight 96. The paint's default fill closes the shape along
            // the bottom edge.
            path.quadTo(width / 2, 0, width, height);
            canvas.drawPath(path, paint);
            curveH = curveHeight;
        }

        if (curveH < getHeight()) {
            canvas.drawRect(new Rect(0, curveH, getWidth(), getHeight()), paint);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 未设置时取高度的三分之一
        if (curveHeight == 0) 
        {
            curveHeight = View.MeasureSpec.getSize(heightMeasureSpec)/3;
        }
    }
    

    
}
