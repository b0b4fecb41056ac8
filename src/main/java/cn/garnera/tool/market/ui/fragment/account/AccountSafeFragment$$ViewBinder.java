/*
 * Generated ButterKnife binder for the account security screen. bind stores five views in the
 * fragment's fields. It attaches click listeners to seven further views that are not kept as
 * fields. These route to onClickTitle, onClickReload (two views), onClickSetNet,
 * onClickPwdProtect, onClickBindMobile and onClickFixPwd. unbind nulls only the five stored
 * fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class AccountSafeFragment$$ViewBinder<T extends AccountSafeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its quoted description if the id is missing from the
    // inflated layout; castView then casts the view to the field's declared type.
    target.mViewFlipper = finder.castView(finder.findRequiredView(source, 2131689597, "field 'mViewFlipper'"), 2131689597, "field 'mViewFlipper'");
    target.mTvLevel = finder.castView(finder.findRequiredView(source, 2131689644, "field 'mTvLevel'"), 2131689644, "field 'mTvLevel'");
    target.mTvMobileTip = finder.castView(finder.findRequiredView(source, 2131689647, "field 'mTvMobileTip'"), 2131689647, "field 'mTvMobileTip'");
    target.mTvPwdProtectTip = finder.castView(finder.findRequiredView(source, 2131689649, "field 'mTvPwdProtectTip'"), 2131689649, "field 'mTvPwdProtectTip'");
    target.mTitleBar = finder.castView(finder.findRequiredView(source, 2131689643, "field 'mTitleBar'"), 2131689643, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131689595, "method 'onClickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
    });
    // Two different views share onClickReload, so tapping either one retries the load.
    view = finder.findRequiredView(source, 2131689735, "method 'onClickReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload();
      }
    });
    view = finder.findRequiredView(source, 2131689732, "method 'onClickReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload();
      }
    });
    view = finder.findRequiredView(source, 2131689736, "method 'onClickSetNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetNet();
      }
    });
    // Debounced listeners ignore repeat clicks until the current one has been handled, so a quick
    // double tap does not run the handler twice.
    view = finder.findRequiredView(source, 2131689648, "method 'onClickPwdProtect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPwdProtect();
      }
    });
    view = finder.findRequiredView(source, 2131689646, "method 'onClickBindMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBindMobile();
      }
    });
    view = finder.findRequiredView(source, 2131689645, "method 'onClickFixPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFixPwd();
      }
    });
  }

  /**
   * Views used only for clicks have no field, so nothing is cleared for them and their listeners
   * stay attached.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mTvLevel = null;
    target.mTvMobileTip = null;
    target.mTvPwdProtectTip = null;
    target.mTitleBar = null;
  }
}
