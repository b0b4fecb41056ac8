/*
 * Animator listener that stores each Integer frame as OptimizeTopView's currentAlpha and
 * invalidates the view; a float-valued animator would throw ClassCastException.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.ValueAnimator;

final class TopViewAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

  final OptimizeTopView owner;

  TopViewAlphaUpdater(OptimizeTopView owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    owner.currentAlpha = (Integer) animation.getAnimatedValue();
    owner.invalidate();
  }
}
