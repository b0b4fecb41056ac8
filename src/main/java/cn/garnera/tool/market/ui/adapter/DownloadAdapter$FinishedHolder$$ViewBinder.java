/*
 * Binds a finished row's five views by resource id into the holder and nulls them on unbind. It
 * follows the same find-then-cast steps as the downloading binder but has no third text line,
 * progress bar or divider.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class DownloadAdapter$FinishedHolder$$ViewBinder<T extends cn.garnera.tool.market.ui.adapter.DownloadAdapter.FinishedHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the field's name if the finished layout lacks that id.
        view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
        target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown'");
        target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
        view = finder.findRequiredView(source, R.id.item_more, "field 'layoutMore'");
        target.layoutMore = view;
    }

    /**
     * Drops exactly the five references set in bind.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.tvMain = null;
        target.tvSecond = null;
        target.btnDown = null;
        target.layoutMore = null;
    }
}
