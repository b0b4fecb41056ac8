/*
 * Animator listener that copies each animated float into the circle's scale field and redraws the
 * circle.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.ValueAnimator;

final class DLCircleProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
	final DLCircle circle;

	DLCircleProgressUpdater(DLCircle circle) {
		this.circle = circle;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The animator must give Float values, or this cast throws ClassCastException.
		circle.scale = (float) animation.getAnimatedValue();
		circle.invalidate();
	}
}
