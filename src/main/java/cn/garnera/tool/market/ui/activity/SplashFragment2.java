/*
 * Builds the splash view and gives its skip button an oval selector background. It then starts a
 * two-second countdown: an integer animator runs from 360 to 0, and its listener redraws the
 * SkipView's angle on each frame.
 */
package cn.garnera.tool.market.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.SkipView;

public final class SplashFragment2 extends HostActivityFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_splash_2, parent, false);
        SkipView skipView = (SkipView) view.findViewById(R.id.skip_view);
        skipView.setBackgroundDrawable(BitmapUtils.createOvalSelector());

        // 360 to 0 over 2000 ms, so the angle falls by 180 degrees a second. The animator starts
        // inside onCreateView, so it restarts whenever the view is recreated.
        ValueAnimator skipAnimator = ValueAnimator.ofInt(360, 0);
        SkipProgressUpdateListener listener = new SkipProgressUpdateListener(this, skipView);
        skipAnimator.addUpdateListener(listener);
        skipAnimator.setDuration(2000);
        skipAnimator.start();

        return view;
    }
}
