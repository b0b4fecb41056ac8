/*
 * Finds the eight views of a downloading row by resource id, stores them in the holder's fields,
 * and clears those fields again on unbind. bind reuses one local variable for every lookup. Each
 * id is first looked up as a required view, then cast to the field's declared type, except two
 * fields that stay plain views. unbind only drops the references and leaves the views untouched.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class DownloadAdapter$DownloadingHolder$$ViewBinder<T extends cn.garnera.tool.market.ui.adapter.DownloadAdapter.DownloadingHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from
        // source, so the row layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
        target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'");
        target.tvThird = finder.castView(view, R.id.tv_third, "field 'tvThird'");
        view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown'");
        target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.item_more, "field 'layoutMore'");
        // layoutMore and divider are declared as plain View fields, so they are assigned without a
        // cast.
        target.layoutMore = view;
        view = finder.findRequiredView(source, R.id.line_divider, "field 'divider'");
        target.divider = view;
    }

    /**
     * Call only after bind for the same target; every field bound above is set back to null.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.tvMain = null;
        target.tvSecond = null;
        target.tvThird = null;
        target.btnDown = null;
        target.progressBar = null;
        target.layoutMore = null;
        target.divider = null;
    }
}
