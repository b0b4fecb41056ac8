/*
 * Connects an AlphaTitleLayout to its inflated views. bind finds the title and circle views in
 * source, casts them into mTvTitle and mDLCircle, and routes title clicks through
 * TitleClickListener. unbind nulls both fields.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

public class AlphaTitleLayout$$ViewBinder<T extends AlphaTitleLayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that need this view, so a missing view
        // can be reported against them.
        view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle' and method 'onClickTitle'");
        target.mTvTitle = finder.castView(view, R.id.title, "field 'mTvTitle'");
        view.setOnClickListener(new TitleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.circle, "field 'mDLCircle'");
        target.mDLCircle = finder.castView(view, R.id.circle, "field 'mDLCircle'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mDLCircle = null;
    }
}
