/*
 * Shows a live countdown. startCountdown schedules a java.util.Timer task once a second, and
 * buildCountdownText turns a number of remaining seconds into text with the hour, minute and
 * second digits coloured red. The timer is cancelled when a new countdown starts or the view is
 * detached.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.garnera.tool.market.entity.EventEntity;

import java.util.Timer;
import java.util.TimerTask;

public class EventTextView extends TextView {

    Timer timer;
    TimerTask timerTask;
    EventEntity entity;
    public EventTextView(Context context) {
        super(context);
    }

    public EventTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Splits the total into hours, minutes and seconds, and skips the four-character prefix with
     * the fixed offset 4. Example: 3725 gives "距离结束1小时2分5秒", with red spans over 4–5, 7–8 and
     * 9–10.
     */
    static SpannableString buildCountdownText(int toalSeconds) {
        int hours = toalSeconds / 60 / 60;
        int minutes = toalSeconds / 60 % 60;
        int seconds = toalSeconds % 60 % 60;

        int hoursLen = String.valueOf(hours).length();
        int minutesLen = String.valueOf(minutes).length();
        int secondsLen = String.valueOf(seconds).length();
        String strTotal = "距离结束" + hours + "小时" + minutes + "分" + seconds + "秒";
        SpannableString mSpanString = new SpannableString(strTotal);
        mSpanString.setSpan(new ForegroundColorSpan(Color.RED), 4, 4+hoursLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int begin2 = 4 + hoursLen + "小时".length();
        mSpanString.setSpan(new ForegroundColorSpan(Color.RED), begin2, begin2 + minutesLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int begin3 = begin2 + minutesLen + "分".length();
        mSpanString.setSpan(new ForegroundColorSpan(Color.RED), begin3, begin3 + secondsLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return mSpanString;
    }

    public final void startCountdown(EventEntity entity) {

        // The previous timer is cancelled so only one countdown ticks at a time.
        if (timer != null) {
            timer.cancel();
        }

        this.entity = entity;
        this.timerTask = new EventTextViewCountdownTask(this);
        timer = new Timer();
        // The task is also kept as the view's tag, for code that reads it from there.
        this.setTag(timerTask);
        // Delay 0 makes the first tick immediate, and java.util.Timer runs each tick on its own
        // background thread.
        this.timer.scheduleAtFixedRate(this.timerTask, 0, 1000);
    }

    /**
     * Only drops the references; the timer itself is not cancelled here.
     */
    final void clearTimerTask() {
        timer = null;
        timerTask = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
