/*
 * Binds the home fragment's outer search bar, inner search box, search text view and user circle
 * to its fields. It also attaches listeners that call onClickSearch and onClickUser. Each lookup
 * is required and is cast into its field. unbind nulls the four fields but does not remove the
 * listeners from the views.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689743, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, 2131689743, "field 'mLayoutSearch'");
    // The search click goes on the inner box, while the outer bar bound above gets no listener.
    view = finder.findRequiredView(source, 2131689744, "field 'mLayoutSearchInner' and method 'onClickSearch'");
    target.mLayoutSearchInner = finder.castView(view, 2131689744, "field 'mLayoutSearchInner'");
    view.setOnClickListener(new MainHomeSearchClickListener(target));
    view = finder.findRequiredView(source, 2131689708, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, 2131689708, "field 'mTvSearch'");
    view = finder.findRequiredView(source, 2131689664, "field 'mDLCircle'");
    target.mDLCircle = finder.castView(view, 2131689664, "field 'mDLCircle'");
    // Only a listener is attached here; this view has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, 2131689604, "method 'onClickUser'");
    view.setOnClickListener(new MainHomeUserClickListener(target));
  }

  @Override
  public void unbind(T target) {
    target.mLayoutSearch = null;
    target.mLayoutSearchInner = null;
    target.mTvSearch = null;
    target.mDLCircle = null;
  }

  public class MainHomeSearchClickListener implements View.OnClickListener {
    private T target;

    MainHomeSearchClickListener(T target) {
      this.target = target;
    }

    public void doClick(View v) {
      target.onClickSearch();
    }

    @Override
    public void onClick(View v) {
      doClick(v);
    }
  }

  /**
   * Calls onClickUser, which is package-private in the fragment; the call compiles because this
   * listener is in the same package.
   */
  public class MainHomeUserClickListener implements View.OnClickListener {
    private T target;

    MainHomeUserClickListener(T target) {
      this.target = target;
    }

    public void doClick(View v) {
      target.onClickUser();
    }

    @Override
    public void onClick(View v) {
      doClick(v);
    }
  }
}
