/*
 * Binds the tab bar, the content container and the update badge of MainFragment by id, and clears
 * those references again in unbind.
 */
package cn.garnera.tool.market.ui.fragment;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

public class MainFragment$$ViewBinder<T extends MainFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRadioLayout = finder.castView(finder.findRequiredView(source, R.id.mRadioLayout, "field 'mRadioLayout'"), R.id.mRadioLayout, "field 'mRadioLayout'");
        target.mContentLayout = finder.castView(finder.findRequiredView(source, R.id.mContentLayout, "field 'mContentLayout'"), R.id.mContentLayout, "field 'mContentLayout'");
        target.mTvNumber = finder.castView(finder.findRequiredView(source, R.id.mTvNumber, "field 'mTvNumber'"), R.id.mTvNumber, "field 'mTvNumber'");
    }

    /**
     * Only the fields are cleared. No listeners are set up in bind, so none remain after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mRadioLayout = null;
        target.mContentLayout = null;
        target.mTvNumber = null;
    }
}
