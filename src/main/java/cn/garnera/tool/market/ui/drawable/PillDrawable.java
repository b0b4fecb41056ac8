/*
 * Draws a light pill with a green pill inset inside it. It uses only the bounds' size and draws
 * from the origin. Each pill is a left half-disc, a middle rectangle and a disc at the right end.
 */
package cn.garnera.tool.market.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import cn.garnera.lib.appbase.AppUtils;

public final class PillDrawable extends Drawable {
	@Override
	public final void draw(Canvas canvas) {
		Rect rect = getBounds();
		int w = rect.width();
		int h = rect.height();

		// rectf: 左端半圆所在的区域
		RectF rectf = new RectF(0, 0, h, h);
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的抗锯齿为true
		paint.setTextSize(40); // 设置文字大小
		paint.setColor(0xfff9f9f9);
		paint.setStyle(Paint.Style.FILL);// 设置画笔风格：FILL 实心；STROKE 空心；FILL_AND_STROK

		// 外层：左端半圆、中间矩形、右端半圆
		canvas.drawArc(rectf, 90, 180, true, paint);

		// The middle spans x from h/2 to w - h/2 with integer halves; for 300x100 bounds that is
		// 50 to 250.
		canvas.drawRect(h / 2, 0, w - h / 2, h, paint);

		rectf.set(w - h, 0, w, h);
		canvas.drawArc(rectf, 180, 360, true, paint);

		// 内层按边框宽度向内收缩
		int stock = AppUtils.dipToPx(4);
		// Example: with stock = 12 px on 300x100 bounds, the inner left cap lies in (12,12,88,88)
		// and the right one in (212,12,288,88), leaving a 12 px light rim.
		rectf.set(0 + stock, 0 + stock, h - stock, h - stock);
		paint.setColor(0xff27b319);
		canvas.drawArc(rectf, 90, 180, true, paint);    // 绘制左端半圆

		canvas.drawRect(h / 2, stock, w - h / 2, h - stock, paint); // 绘制中间矩形

		rectf.set(w - h + stock, 0 + stock, w - stock, h - stock);
		canvas.drawArc(rectf, 180, 360, true, paint);    // 绘制右端半圆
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
