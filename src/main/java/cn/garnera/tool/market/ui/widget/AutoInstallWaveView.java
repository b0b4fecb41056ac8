/*
 * Draws a rounded light-gray panel with a green wave shape whose points are built once from the
 * first measured size. A java.util.Timer runs a WaveTimerTask every 20 ms with a WaveHandler bound
 * to this view. Detaching cancels the task and the timer and clears the handler's messages, and
 * attaching recreates the timer only after such a detach. onMeasure fills wavePoints, resetOffset
 * rewrites it and onDraw reads it.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AutoInstallWaveView extends View
{
	public static final float			SCALE_FACTOR =2;
	float								amplitude		= 1;
	float								wavelength		= 10;
	private Bitmap						bitmap;
	private Paint						wavePaint;
	private Path						wavePath;
	List<PointF>						wavePoints;
	float								waveOffset;
	float								phase;
	float								baseY;
	private int							viewHeight;
	private int							viewWidth;
	private Timer						timer;
	private WaveTimerTask				waveTask;
	private boolean						measured		= false;
	Handler								handler			= new WaveHandler(this);

	public AutoInstallWaveView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public AutoInstallWaveView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private AutoInstallWaveView(Context context)
	{
		super(context);
		init();
	}
	

	/**
	 * Puts each point back at x = i * wavelength / 4 - wavelength, the spacing onMeasure uses, and
	 * leaves y unchanged.
	 */
	private void resetOffset()
	{
		waveOffset = -wavelength;
		for (int i = 0; i < wavePoints.size(); i++)
		{
			wavePoints.get(i).x = i * wavelength / 4 - wavelength;
		}
	}

	private void init()
	{
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_banner_auto);
		wavePoints = new ArrayList<PointF>();
		timer = new Timer();
		wavePaint = new Paint();
		wavePaint.setAntiAlias(true);
		wavePaint.setStyle(Paint.Style.FILL);
		wavePaint.setColor(0xff4dcf8f);
		wavePath = new Path();

		if (waveTask != null)
		{
			waveTask.cancel();
			waveTask = null;
		}
		waveTask = new WaveTimerTask(this, handler);
		timer.schedule(waveTask, 0, 20);
	}

	// 通知定时器重新运行
	private void restartTimer()
	{
		if (waveTask != null)
		{
			waveTask.cancel();
			waveTask = null;
		}
		waveTask = new WaveTimerTask(this, handler);
		timer.schedule(waveTask, 0, 20);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// A cancelled Timer cannot schedule again, so once onDetachedFromWindow has nulled it, a
		// fresh Timer is needed before restartTimer.
		if (timer == null)
		{
			timer = new Timer();
			restartTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (waveTask != null)
		{
			waveTask.cancel();
			waveTask = null;
		}
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint rectPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		rectPaint1.setColor(Color.LTGRAY);
		RectF rectF1 = new RectF(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rectF1, AppUtils.dipToPx(12), AppUtils.dipToPx(12), rectPaint1);
		
		wavePath.reset();
		// Needs at least one point, so the first draw relies on onMeasure having filled
		// wavePoints.
		wavePath.moveTo(wavePoints.get(0).x, wavePoints.get(0).y);
		int i = 0;
		// Odd points are quadratic control points and even points are curve ends. With 9 points, i
		// runs 0, 2, 4 and 6, drawing to points 2, 4, 6 and 8, and leaves i at 8 for the closing
		// lines.
		for (i = 0; i < wavePoints.size() - 2; i = i + 2)
		{
			wavePath.quadTo(wavePoints.get(i + 1).x, wavePoints.get(i + 1).y,
					wavePoints.get(i + 2).x, wavePoints.get(i + 2).y);
		}
		wavePath.lineTo(wavePoints.get(i).x,viewHeight - AppUtils.dipToPx(20));
		wavePath.lineTo(0,viewHeight - AppUtils.dipToPx(20));
		// The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
		// Only the bottom corners of this 20dp strip are therefore rounded at 12dp, matching the
		// background.
		wavePath.addRoundRect(new RectF(0, getHeight() - AppUtils.dipToPx(20), getWidth(), getHeight()), new float[] { 0, 0, 0, 0, 
				AppUtils.dipToPx(12), AppUtils.dipToPx(12), AppUtils.dipToPx(12), AppUtils.dipToPx(12) }, Path.Direction.CCW);
		wavePath.close();
		canvas.drawPath(wavePath, wavePaint);

		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		
		Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect rectDest = new Rect(0, 0, getWidth(),getHeight());
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The flag stops later measure passes from rebuilding or duplicating the points, so a
		// later size change does not resize the wave.
		if(measured == false)
		{
			measured = true;
			viewHeight = getMeasuredHeight();
			viewWidth = getMeasuredWidth();
			baseY = viewHeight;
			amplitude = viewWidth / 4.0f;// 振幅
			wavelength = viewWidth * 2;// 波长
			waveOffset = -wavelength;
			// For example, width 200 gives amplitude 50, wavelength 400 and n = round(0.5 + 0.5) =
			// 1. That makes 4n + 5 = 9 points at x = -400, -300, ..., 400, with y cycling through
			// baseY, baseY + 50, baseY and baseY - 50.
			int n = (int) Math.round(viewWidth / wavelength + 0.5);
			for (int i = 0; i < 4 * n + 5; i++)
			{
				float x = 0;
				float y = 0;
				x = i * wavelength / 4 - wavelength;
				switch (i % 4)
				{
					case 0:
					case 2:
						y = baseY;
						break;
					case 1:
						y = baseY + amplitude;
						break;
					case 3:
						y = baseY - amplitude;
						break;
				}
				wavePoints.add(new PointF(x, y));
			}
		}	
	}
	
	
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		
	}


}
