/*
 * Connects FirstPublishViewHolder's seven view fields to the views of an inflated row and later
 * clears them. bind looks up each id in source, casts the view to the field's type and stores it
 * on target. unbind nulls the same fields, so the holder holds views only between the two calls.
 */
package cn.garnera.tool.market.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class FirstPublishViewHolder$$ViewBinder<T extends FirstPublishViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvMain, "field 'tvMain'");
    target.tvMain = finder.castView(view, R.id.tvMain, "field 'tvMain'");
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tvThird, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tvThird, "field 'tvThird'");
    view = finder.findRequiredView(source, R.id.tvFourth, "field 'tvFourth'");
    target.tvFourth = finder.castView(view, R.id.tvFourth, "field 'tvFourth'");
    view = finder.findRequiredView(source, R.id.btnDown, "field 'btnDown'");
    target.btnDown = finder.castView(view, R.id.btnDown, "field 'btnDown'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvMain = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvFourth = null;
    target.btnDown = null;
    target.tvDesc = null;
  }
}
