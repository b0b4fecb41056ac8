/*
 * Binds a MainGameFragment's views to its fields and sends two clicks to its handlers. bind looks
 * up each required view in the source, casts it into the matching field, and attaches listeners
 * that call onClickSearch and onClickAccount. unbind sets the four fields back to null, so they
 * are null before bind and after unbind.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class MainGameFragment$$ViewBinder<T extends MainGameFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689610, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, 2131689610, "field 'mTabStrip'");
    view = finder.findRequiredView(source, 2131689611, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131689611, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131689708, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, 2131689708, "field 'mTvSearch'");
    // One view serves as both the mLayoutSearch field and the search click target, so its listener
    // is attached before the view variable is reused.
    view = finder.findRequiredView(source, 2131689743, "field 'mLayoutSearch' and method 'onClickSearch'");
    target.mLayoutSearch = finder.castView(view, 2131689743, "field 'mLayoutSearch'");
    view.setOnClickListener(new MainGameSearchClickListener(target));
    // This view has no field; it is looked up only to receive the account click, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131689604, "method 'onClickAccount'");
    view.setOnClickListener(new MainGameAccountClickListener(target));
  }

  @Override
  public void unbind(T target) {
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mTvSearch = null;
    target.mLayoutSearch = null;
  }

  /**
   * Keeps the fragment it was built with and turns every click into onClickSearch, whichever view
   * was clicked.
   */
  public class MainGameSearchClickListener implements View.OnClickListener {
    private T target;

    MainGameSearchClickListener(T target) {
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

  public class MainGameAccountClickListener implements View.OnClickListener {
    private T target;

    MainGameAccountClickListener(T target) {
      this.target = target;
    }

    public void doClick(View v) {
      target.onClickAccount();
    }

    @Override
    public void onClick(View v) {
      doClick(v);
    }
  }
}
