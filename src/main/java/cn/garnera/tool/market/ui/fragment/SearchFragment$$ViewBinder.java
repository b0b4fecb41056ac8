/*
 * Connects a SearchFragment to the views of its inflated layout. bind looks up each view by id,
 * casts it to the type of the matching field and stores it on the target, and attaches click
 * listeners that forward to the fragment's onClickSearchCancel, onClickCancel and onClickChange.
 * unbind nulls the same eleven fields that bind assigns and leaves the listeners on the views, so
 * the fields are usable only between the two calls.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding fails if the source lacks any of these ids; the
   * description string names the field or method for that failure.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689597, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, 2131689597, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, 2131689598, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, 2131689598, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, 2131689743, "field 'mLayoutSearch'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mLayoutSearch = view;
    view = finder.findRequiredView(source, 2131689799, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, 2131689799, "field 'mSearchEdit'");
    // This view serves as both a field and a click target, so the listener goes on the same view
    // that was just cast and stored.
    view = finder.findRequiredView(source, 2131689800, "field 'mIvSearchCancel' and method 'onClickSearchCancel'");
    target.mIvSearchCancel = finder.castView(view, 2131689800, "field 'mIvSearchCancel'");
    // The debouncing listener drops a click that follows another too closely, so the handler runs
    // once per tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickSearchCancel();
      }
    });
    view = finder.findRequiredView(source, 2131689805, "field 'mHotwordLayout'");
    target.mHotwordLayout = finder.castView(view, 2131689805, "field 'mHotwordLayout'");
    view = finder.findRequiredView(source, 2131689693, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131689693, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131689802, "field 'mSuggestList'");
    target.mSuggestList = finder.castView(view, 2131689802, "field 'mSuggestList'");
    view = finder.findRequiredView(source, 2131689807, "field 'mRvAllSearch'");
    target.mRvAllSearch = finder.castView(view, 2131689807, "field 'mRvAllSearch'");
    view = finder.findRequiredView(source, 2131689803, "field 'mLayoutChange'");
    target.mLayoutChange = view;
    view = finder.findRequiredView(source, 2131689806, "field 'mTvAllSearch'");
    target.mTvAllSearch = finder.castView(view, 2131689806, "field 'mTvAllSearch'");
    // These two views are looked up only to attach handlers; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, 2131689801, "method 'onClickCancel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickCancel();
      }
    });
    view = finder.findRequiredView(source, 2131689804, "method 'onClickChange'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickChange();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mRefreshLayout = null;
    target.mLayoutSearch = null;
    target.mSearchEdit = null;
    target.mIvSearchCancel = null;
    target.mHotwordLayout = null;
    target.mRecyclerView = null;
    target.mSuggestList = null;
    target.mRvAllSearch = null;
    target.mLayoutChange = null;
    target.mTvAllSearch = null;
  }
}
