/*
 * Renders each animation frame's value as a megabyte label in the fragment's first text view, with
 * the number large and the unit small.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import cn.garnera.lib.appbase.AppUtils;
import com.nineoldandroids.animation.ValueAnimator;

final class MbTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StorageOptimizeFragment fragment;

    MbTextUpdateListener(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, 350 becomes 350MB. The last two characters, always MB here, get 30dp and
        // the digits get 60dp.
        final String text = animation.getAnimatedValue() + "MB";
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(60)), 0, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(30)), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.mTvFirst1.setText(spannable);
    }
}
