/*
 * Animates the finish-screen size label. Each frame turns the animated integer, a count of
 * kilobytes, into a formatted size and styles its number large and its unit small.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;

import cn.garnera.lib.appbase.AppUtils;
import com.nineoldandroids.animation.ValueAnimator;

final class FileSizeTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StorageOptimizeFragment fragment;

    FileSizeTextUpdateListener(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Multiplying by 1024L makes the product a long, so large kilobyte counts do not overflow
        // int; for example, 2048 becomes 2,097,152 bytes.
        long fileSize = (int) animation.getAnimatedValue() * 1024L;
        final String text = Formatter.formatFileSize(fragment.hostActivity, fileSize);
        SpannableString spannable = new SpannableString(text);
        // The last two characters, taken as the unit such as MB, get 30dp, and everything before
        // them gets 60dp.
        spannable.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(60)), 0, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(30)), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.mTvFinish2.setText(spannable);
    }
}
