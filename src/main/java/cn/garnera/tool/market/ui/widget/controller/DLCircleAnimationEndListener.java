/*
 * Animator listener that resets the circle and redraws it when its animation ends.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画完毕的监听器
 *
 */
final class DLCircleAnimationEndListener extends AnimatorListenerAdapter {
	final DLCircle circle;

	DLCircleAnimationEndListener(DLCircle circle) {
		this.circle = circle;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		circle.reset();
		// Invalidate after reset so the next frame draws the reset state.
		circle.invalidate();
	}
}
