/*
 * Binds the HongbaoFragment views by id and wires four clickable views so that every click goes to
 * the fragment's single onClick method. bind fills the four view fields and attaches the
 * listeners, and unbind clears the fields again.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.garnera.tool.market.R;

public class HongbaoFragment$$ViewBinder<T extends HongbaoFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is missing from the inflated layout, and the
     * quoted description names the field or method in that error. The layout must therefore
     * contain all seven ids used here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mSwitch, "field 'mSwitch' and method 'onClick'");
        target.mSwitch = finder.castView(view, R.id.mSwitch, "field 'mSwitch'");
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, so fast double taps on the switch do not toggle it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvVoice = finder.castView(finder.findRequiredView(source, R.id.mIvVoice, "field 'mIvVoice'"), R.id.mIvVoice, "field 'mIvVoice'");
        target.mTvVoice = finder.castView(finder.findRequiredView(source, R.id.mTvVoice, "field 'mTvVoice'"), R.id.mTvVoice, "field 'mTvVoice'");
        target.mFunctionStats = finder.castView(finder.findRequiredView(source, R.id.mFunctionStats, "field 'mFunctionStats'"), R.id.mFunctionStats, "field 'mFunctionStats'");
        // mIvBack, mLayoutVoice and mVIP get only a listener and no field. The fragment tells them
        // apart by view id inside onClick.
        view = finder.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mLayoutVoice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mVIP, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay attached to the views and
     * still hold the target.
     */
    @Override public void unbind(T target) {
        target.mSwitch = null;
        target.mIvVoice = null;
        target.mTvVoice = null;
        target.mFunctionStats = null;
    }
}
