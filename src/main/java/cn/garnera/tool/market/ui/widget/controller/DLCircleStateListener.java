/*
 * Animator listener that sets the circle's ring style to FINISHED when the animation ends, then
 * redraws it.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画完毕更改状态的监听器
 *
 */
final class DLCircleStateListener extends AnimatorListenerAdapter {
	final DLCircle circle;

	DLCircleStateListener(DLCircle circle) {
		this.circle = circle;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// The style changes only at the end, so every frame during the animation keeps the
		// previous style.
		circle.ringStyle = RingStyle.FINISHED;
		circle.invalidate();
	}
}
