/*
 * Fills the five view fields of a Type6AdapterDelegate.InnerViewHolder from a row view, and clears
 * them again. bind looks up each view by id. findRequiredView fails with a message naming the
 * field when an id is missing, and castView fails the same way when the view has the wrong type.
 * unbind sets each of those fields back to null so the holder no longer points at the views.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class Type6AdapterDelegate$InnerViewHolder$$ViewBinder<T extends Type6AdapterDelegate.InnerViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.hsv_slide, "field 'scrollView'"), R.id.hsv_slide, "field 'scrollView'");
        target.scrollView = ((HorizontalScrollView) view);
        view = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.ivBack = ((SimpleDraweeView) view);
        view = finder.castView((View) finder.findRequiredView(source, R.id.rv_slide_content, "field 'recyclerView'"), R.id.rv_slide_content, "field 'recyclerView'");
        target.recyclerView = ((RecyclerView) view);
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = ((TextView) view);
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
        target.tvMore = ((TextView) view);
    }

    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.ivBack = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.tvMore = null;
    }
}
