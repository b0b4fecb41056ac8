/*
 * Binds AppClassifyFragment's flipper, refresh layout and recycler view by resource id, then wires
 * three click listeners, each holding this binder and the fragment; unbind clears only the three
 * fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;

public class AppClassifyFragment$$ViewBinder<T extends AppClassifyFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field is found as a required view and cast to its declared type; the quoted text names
    // the field in the error raised when the lookup or the cast fails.
    view = (View) finder.findRequiredView(source, 2131689597, "field 'mViewFlipper'");
    target.mViewFlipper = (ViewFlipper) finder.castView(view, 2131689597, "field 'mViewFlipper'");
    view = (View) finder.findRequiredView(source, 2131689598, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, 2131689598, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, 2131689693, "field 'mRecyclerView'");
    target.mRecyclerView = (AdvanceRecyclerView) finder.castView(view, 2131689693, "field 'mRecyclerView'");
    // Two different views both lead to onClickReload, so each gets its own listener instance.
    view = (View) finder.findRequiredView(source, 2131689735, "method 'onClickReload'");
    view.setOnClickListener(new ClassifyReloadClickListener2(this,target));
    view = (View) finder.findRequiredView(source, 2131689732, "method 'onClickReload'");
    view.setOnClickListener(new ClassifyReloadButtonListener(this,target));
    view = (View) finder.findRequiredView(source, 2131689736, "method 'onClickSetNet'");
    view.setOnClickListener(new ClassifySetNetClickListener2(this,target));
  }

  /**
   * The listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
