/*
 * Binds the home recommendation dialog's layout to its fields. bind looks up the grid, the banner
 * image, the skip button and the download button, and each must exist or binding fails with the
 * quoted description. Only the two buttons get click listeners, which forward to onClickSkip and
 * onClickDoanload. unbind nulls all four fields, after which refreshDownloadButton would fail on
 * the null button.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

public class HomeRecommendDialog$$ViewBinder<T extends HomeRecommendDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_grid_view, "field 'mRecommendGridView'");
    target.mRecommendGridView = finder.castView(view, R.id.recommend_grid_view, "field 'mRecommendGridView'");
    view = finder.findRequiredView(source, R.id.home_recommend_top_iv, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.home_recommend_top_iv, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onClickSkip'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view.setOnClickListener(new HomeSkipClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_download, "field 'mDownloadBtn' and method 'onClickDoanload'");
    target.mDownloadBtn = finder.castView(view, R.id.btn_download, "field 'mDownloadBtn'");
    view.setOnClickListener(new HomeDownloadClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mRecommendGridView = null;
    target.mBannerView = null;
    target.mBtnSkip = null;
    target.mDownloadBtn = null;
  }
}
