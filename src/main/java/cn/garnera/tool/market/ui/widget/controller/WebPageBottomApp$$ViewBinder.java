/*
 * ButterKnife binder for WebPageBottomApp. bind looks up five child views by id in source, casts
 * them and stores them in the target's fields, then sets the click listener on the target itself;
 * unbind clears those fields.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

public class WebPageBottomApp$$ViewBinder<T extends WebPageBottomApp> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing id, and the text passed with it names the field in
        // that failure.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_main_title, "field 'mTvMain'");
        target.mTvMain = finder.castView(view, R.id.tv_main_title, "field 'mTvMain'");
        view = finder.findRequiredView(source, R.id.tv_second_title, "field 'mTvSecond'");
        target.mTvSecond = finder.castView(view, R.id.tv_second_title, "field 'mTvSecond'");
        view = finder.findRequiredView(source, R.id.dl_btn, "field 'mBtnDown'");
        target.mBtnDown = finder.castView(view, R.id.dl_btn, "field 'mBtnDown'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        target.setOnClickListener(new WebPageBottomAppClickListener(this, target));
    }

    /**
     * The click listener set in bind stays on the target.
     */
    @Override public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvMain = null;
        target.mTvSecond = null;
        target.mBtnDown = null;
        target.mTvInfo = null;
    }
}
