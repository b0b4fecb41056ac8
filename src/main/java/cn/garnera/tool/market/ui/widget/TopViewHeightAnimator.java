/*
 * Animator listener that stores each Integer frame as OptimizeTopView's currentHeight and
 * invalidates the view; a float-valued animator would throw ClassCastException.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.ValueAnimator;

final class TopViewHeightAnimator implements ValueAnimator.AnimatorUpdateListener {

  final OptimizeTopView owner;

  TopViewHeightAnimator(OptimizeTopView owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    owner.currentHeight = (Integer) animation.getAnimatedValue();
    owner.invalidate();
  }
}
