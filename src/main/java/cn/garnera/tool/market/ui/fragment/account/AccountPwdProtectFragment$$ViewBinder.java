/*
 * Generated ButterKnife binder for the password protection screen. bind looks up each view in the
 * inflated source by resource id and stores it in the target fragment's field. For the title, the
 * submit button and both question labels, it also attaches a click listener that calls the
 * matching fragment method. unbind clears the six field references, while the click listeners stay
 * on the views.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class AccountPwdProtectFragment$$ViewBinder<T extends AccountPwdProtectFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed view must exist; the same view then serves as both field and click target.
    view = finder.findRequiredView(source, 2131689595, "field 'mTvTitle' and method 'onClickTitle'");
    target.mTvTitle = finder.castView(view, 2131689595, "field 'mTvTitle'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
    });
    view = finder.findRequiredView(source, 2131689638, "field 'mBtnSetting' and method 'onClickSetting'");
    target.mBtnSetting = finder.castView(view, 2131689638, "field 'mBtnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = finder.findRequiredView(source, 2131689634, "field 'mTvQuestion1' and method 'onClickQuestion1'");
    target.mTvQuestion1 = finder.castView(view, 2131689634, "field 'mTvQuestion1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuestion1();
      }
    });
    view = finder.findRequiredView(source, 2131689636, "field 'mTvQuestion2' and method 'onClickQuestion2'");
    target.mTvQuestion2 = finder.castView(view, 2131689636, "field 'mTvQuestion2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuestion2();
      }
    });
    // The answer fields get no listener; their text is only read when the submit button is
    // clicked.
    target.mEtAnswer1 = finder.castView(finder.findRequiredView(source, 2131689635, "field 'mEtAnswer1'"), 2131689635, "field 'mEtAnswer1'");
    target.mEtAnswer2 = finder.castView(finder.findRequiredView(source, 2131689637, "field 'mEtAnswer2'"), 2131689637, "field 'mEtAnswer2'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtnSetting = null;
    target.mTvQuestion1 = null;
    target.mTvQuestion2 = null;
    target.mEtAnswer1 = null;
    target.mEtAnswer2 = null;
  }
}
