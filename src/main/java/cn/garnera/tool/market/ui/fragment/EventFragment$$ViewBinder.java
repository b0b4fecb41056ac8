/*
 * Attaches an EventTitleClickListener, holding this binder and the target, to the main_title view
 * of an EventFragment. No fields are bound, so unbind has nothing to clear.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title, "method 'onClickTitle'");
    view.setOnClickListener(new EventTitleClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
