/*
 * Animator listener that writes each animated float into the circle's textAlpha field and redraws
 * the circle.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.ValueAnimator;

final class DLCircleSweepUpdater implements ValueAnimator.AnimatorUpdateListener {
	final DLCircle circle;

	DLCircleSweepUpdater(DLCircle circle) {
		this.circle = circle;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// Requires a float-valued animator; other value types throw ClassCastException.
		circle.textAlpha = (float) animation.getAnimatedValue();
		circle.invalidate();
	}
}
