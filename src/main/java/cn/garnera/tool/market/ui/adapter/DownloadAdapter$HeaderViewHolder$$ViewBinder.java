/*
 * Finds the header row's title text and button by id, assigns them to the holder, and nulls both
 * on unbind.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class DownloadAdapter$HeaderViewHolder$$ViewBinder<T extends cn.garnera.tool.market.ui.adapter.DownloadAdapter.HeaderViewHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Both ids are required, so a header layout missing either one fails at bind time rather
        // than later on a null field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_title, "field 'btnTitle'");
        target.btnTitle = finder.castView(view, R.id.btn_title, "field 'btnTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.btnTitle = null;
    }
}
