/*
 * Draws a progress bar from the origin across the bounds' size as two rounded rectangles with the
 * same corner radius. The first is a full-width track in a fixed background colour, and the second
 * is a bar of width times fraction in the progress colour, drawn over it.
 */
package cn.garnera.tool.market.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆角Progress/Bar上的Progress
 */
public final class RoundProgressDrawable extends Drawable {

	private int progressColor;

	/**
	 * 进度
	 */
	private float fraction = 0.5f;

	private int cornerRadius;
	private int backgroundColor;

	/**
	 * @param progressColor
	 *            进度条颜色
	 * @param cornerRadius
	 *            圆角半径，像素
	 * @param progressFraction
	 *            进度[0 ~ 1.0)
	 */
	public RoundProgressDrawable(int progressColor, int cornerRadius, float progressFraction) {
		this.progressColor = progressColor;
		// The track colour is fixed here; no constructor argument or setter changes it.
		this.backgroundColor = 0xff888888;
		this.cornerRadius = cornerRadius;

		// Stored as given, with no clamping to the [0, 1.0) range the javadoc names.
		this.fraction = progressFraction;
	}

	private void setFraction(float progressFraction) {
		this.fraction = progressFraction;
	}

	@Override
	public final void draw(Canvas canvas) {

		// 得到当前View的宽、高值
		Rect rect = getBounds();
		int width = rect.width();
		int height = rect.height();

		// 手动创建画笔
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(backgroundColor);

		// rectf: 是要在其之内绘制圆角长方形
		RectF rectf = new RectF(0, 0, width, height);
		// 在View区域内绘制圆角矩形作为背景
		canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);

		// A fraction of 0 or less draws only the track. Example: width 200 and fraction 0.3 give a
		// bar rect of (0, 0, 60, height).
		if (fraction > 0) {
			rectf.set(0, 0, width * fraction, height);
			paint.setColor(progressColor);
			// 按进度绘制圆角矩形
			canvas.drawRoundRect(rectf, cornerRadius, cornerRadius, paint);

		}

	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setAlpha(int alpha) {

	}

	@Override
	public final void setColorFilter(ColorFilter arg0) {

	}

	@Override
	public final int getAlpha() {
		return 0;
	}
}
