/*
 * Animator listener that turns each animated value into the circle's start angle and redraws the
 * circle.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.ValueAnimator;

/**
 * 更新角度的监听器
 *
 */
final class DLCircleAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
	final DLCircle circle;

	DLCircleAngleUpdater(DLCircle circle) {
		this.circle = circle;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The animator must give Integer values or this cast throws; mod 360 wraps the angle, for
		// example 725 becomes 5.
		circle.startAngle = (int) animation.getAnimatedValue() % 360;
		circle.invalidate();
	}
}
