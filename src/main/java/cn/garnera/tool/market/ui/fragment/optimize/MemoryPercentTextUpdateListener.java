/*
 * Animator update listener that writes the current animated value as a percentage into the
 * fragment's second finish text. The digits are sized larger than the percent sign.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import cn.garnera.lib.appbase.AppUtils;
import com.nineoldandroids.animation.ValueAnimator;

final class MemoryPercentTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MemoryOptimizeFragment fragment;

    MemoryPercentTextUpdateListener(final MemoryOptimizeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // For an animated value of 42 the text is "42%". The digits take span 0..2 at 112dp, and
        // the sign takes span 2..3 at 66dp.
        final String text = valueAnimator.getAnimatedValue() + "%";
        final Spannable spannable = new SpannableString(text);
        // large digits, smaller percent sign
        spannable.setSpan(
                new AbsoluteSizeSpan(AppUtils.dipToPx(112)), 0,
                text.length() - 1, 33);
        spannable.setSpan(
                new AbsoluteSizeSpan(AppUtils.dipToPx(66)),
                text.length() - 1, text.length(), 33);
        this.fragment.mTvFinish2.setText(spannable);
    }
}
