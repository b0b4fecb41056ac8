/*
 * RelativeLayout that clips its whole drawing, background and children included, to a rounded
 * rectangle whose radius comes from the RoundCorner styleable attribute.
 */
package cn.garnera.tool.market.ui.widget.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garnera.tool.market.R;

/**
 * 圆角的相对布局
 *
 */
public class CornerRelativeLayout extends RelativeLayout {

	/**
	 * Radius in pixels; 0 gives plain square corners.
	 */
	private float cornerRadius;

	public CornerRelativeLayout(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public CornerRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Passing null attrs from the one-argument constructor yields the default radius.
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundCorner, 0, 0);
		// The dimension is truncated to whole pixels before being stored as a float, so 6.7
		// becomes 6.
		cornerRadius = (int) attributes.getDimension(0, 0);
		// The TypedArray must be recycled after reading, or the pooled array is not returned for
		// reuse.
		attributes.recycle();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Path clipping was not supported on hardware-accelerated canvases in older Android
			// releases, so below KitKat this view draws in software.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// A new Path is built on each draw so the clip always matches the current width and
		// height.
		Path path = new Path();
		RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
		path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
		// The clip has to be set before super.draw, or the corners would be drawn unclipped.
		canvas.clipPath(path);
		super.draw(canvas);
	}

}
