/*
 * Debounced click handler that forwards a title click to the bound fragment's onClickTitle; the
 * binder reference is stored but never read here.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AboutTitleClickListener extends DebouncingOnClickListener {
  final AboutFragment$$ViewBinder target;

  final AboutFragment fragment;

  AboutTitleClickListener(AboutFragment$$ViewBinder target, AboutFragment fragment) {
    this.target = target;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickTitle();
  }
}
