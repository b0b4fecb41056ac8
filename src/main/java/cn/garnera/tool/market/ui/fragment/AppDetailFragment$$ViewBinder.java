/*
 * Connects AppDetailFragment's view fields and click handlers to the views of an inflated layout,
 * and later drops those references. bind looks up each resource id in source through the Finder.
 * When a field's declared type is narrower than View, it casts the found view to that type. For
 * ids tied to a handler, it installs a listener that forwards the click to the matching method on
 * the target. unbind clears the same fields, so it only makes sense after bind has run on that
 * target.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * The type bound T extends AppDetailFragment, so the binder works for that fragment or a subclass;
 * it only touches fields and methods that AppDetailFragment declares.
 */
public class AppDetailFragment$$ViewBinder<T extends AppDetailFragment> implements ViewBinder<T> {
  /**
   * The message string given with each id names the field and/or method that needs the view;
   * findRequiredView uses it to report an id that the source layout lacks, so one missing id stops
   * binding instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Reused for every lookup; the listeners below capture target rather than this variable, so
    // reassigning it for the next id does not change what an earlier click calls.
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewFlipper, "field 'mViewFlipper'");
    // mTopBgView, mLayoutSafe, mLayoutReleatesHeader and mLayoutSlideTip are declared as plain
    // View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.setnet_topbg, "field 'mTopBgView'");
    target.mTopBgView = view;
    view = finder.findRequiredView(source, R.id.layout_safe, "field 'mLayoutSafe'");
    target.mLayoutSafe = view;
    view = finder.findRequiredView(source, R.id.images_recycler, "field 'mImagesRecycler'");
    target.mImagesRecycler = finder.castView(view, R.id.images_recycler, "field 'mImagesRecycler'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.iv_desc_arrow, "field 'mIvDescArrow'");
    target.mIvDescArrow = finder.castView(view, R.id.iv_desc_arrow, "field 'mIvDescArrow'");
    view = finder.findRequiredView(source, R.id.tv_update_version, "field 'mTvUpdateVersion'");
    target.mTvUpdateVersion = finder.castView(view, R.id.tv_update_version, "field 'mTvUpdateVersion'");
    view = finder.findRequiredView(source, R.id.tv_update_desc, "field 'mTvUpdateDesc'");
    target.mTvUpdateDesc = finder.castView(view, R.id.tv_update_desc, "field 'mTvUpdateDesc'");
    view = finder.findRequiredView(source, R.id.iv_update_desc_arrow, "field 'mIvUpdateDescArrow'");
    target.mIvUpdateDescArrow = finder.castView(view, R.id.iv_update_desc_arrow, "field 'mIvUpdateDescArrow'");
    // A single lookup serves both the mTvTitle field and the onClickBack handler; the listener is
    // set on the same view right after the cast assignment.
    view = finder.findRequiredView(source, R.id.underline_tv_title, "field 'mTvTitle' and method 'onClickBack'");
    target.mTvTitle = finder.castView(view, R.id.underline_tv_title, "field 'mTvTitle'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before doClick
    // runs, so a double tap does not call the handler twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // target is the final parameter, so the listener keeps a reference to the fragment for
          // as long as the view holds the listener.
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.c_ratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.c_ratingbar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_dl_number, "field 'mTvDlNumber'");
    target.mTvDlNumber = finder.castView(view, R.id.tv_dl_number, "field 'mTvDlNumber'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    // This view both fills mLayoutReleatesHeader and routes clicks to onClickReleates. The field
    // is kept as a plain View so the fragment can hide it when there are no related apps.
    view = finder.findRequiredView(source, R.id.layout_app_releates_header, "field 'mLayoutReleatesHeader' and method 'onClickReleates'");
    target.mLayoutReleatesHeader = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickReleates();
        }
      });
    view = finder.findRequiredView(source, R.id.grid_four, "field 'mLayoutFourApp'");
    target.mLayoutFourApp = finder.castView(view, R.id.grid_four, "field 'mLayoutFourApp'");
    view = finder.findRequiredView(source, R.id.download_btn, "field 'mDLButton'");
    target.mDLButton = finder.castView(view, R.id.download_btn, "field 'mDLButton'");
    view = finder.findRequiredView(source, R.id.cb_fav, "field 'mFavCheckBox'");
    target.mFavCheckBox = finder.castView(view, R.id.cb_fav, "field 'mFavCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_safety, "field 'mTvSafety'");
    target.mTvSafety = finder.castView(view, R.id.tv_safety, "field 'mTvSafety'");
    view = finder.findRequiredView(source, R.id.tv_noad, "field 'mTvNoad'");
    target.mTvNoad = finder.castView(view, R.id.tv_noad, "field 'mTvNoad'");
    view = finder.findRequiredView(source, R.id.tv_official, "field 'mTvOfficial'");
    target.mTvOfficial = finder.castView(view, R.id.tv_official, "field 'mTvOfficial'");
    view = finder.findRequiredView(source, R.id.layout_slide_back_tip, "field 'mLayoutSlideTip' and method 'onClickSlideTip'");
    target.mLayoutSlideTip = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickSlideTip();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_app_gift, "field 'mLayoutGift'");
    target.mLayoutGift = finder.castView(view, R.id.layout_app_gift, "field 'mLayoutGift'");
    view = finder.findRequiredView(source, R.id.iv_gift_arrow, "field 'mIvGiftArrow'");
    target.mIvGiftArrow = finder.castView(view, R.id.iv_gift_arrow, "field 'mIvGiftArrow'");
    view = finder.findRequiredView(source, R.id.other_like_layout, "field 'mOtherLikeLayout'");
    target.mOtherLikeLayout = finder.castView(view, R.id.other_like_layout, "field 'mOtherLikeLayout'");
    // button_reload and retry_btn have no field, only a handler, and both forward to
    // onClickReload; since nothing is stored for them, unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.button_reload, "method 'onClickReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickReload();
        }
      });
    view = finder.findRequiredView(source, R.id.retry_btn, "method 'onClickReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickReload();
        }
      });
    view = finder.findRequiredView(source, R.id.setnet_setting_btn, "method 'onClickSetNet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickSetNet();
        }
      });
    // layout_app_gift_header, layout_desc and layout_update are likewise handler-only: clicks on
    // those containers drive the gift list toggle and the two expandable text sections.
    view = finder.findRequiredView(source, R.id.layout_app_gift_header, "method 'onClickAppGift'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickAppGift();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_desc, "method 'onClickLayoutDesc'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickLayoutDesc();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_update, "method 'onClickLayoutUpdate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickLayoutUpdate();
        }
      });
  }

  /**
   * Nulls every field assigned in bind, in the same order. The click listeners stay attached to
   * the views; only the fragment's references to the views are released.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mTopBgView = null;
    target.mLayoutSafe = null;
    target.mImagesRecycler = null;
    target.mTvDesc = null;
    target.mIvDescArrow = null;
    target.mTvUpdateVersion = null;
    target.mTvUpdateDesc = null;
    target.mIvUpdateDescArrow = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mRatingBar = null;
    target.mTvDlNumber = null;
    target.mScrollView = null;
    target.mLayoutTitle = null;
    target.mTvAuthor = null;
    target.mLayoutReleatesHeader = null;
    target.mLayoutFourApp = null;
    target.mDLButton = null;
    target.mFavCheckBox = null;
    target.mTvSafety = null;
    target.mTvNoad = null;
    target.mTvOfficial = null;
    target.mLayoutSlideTip = null;
    target.mLayoutGift = null;
    target.mIvGiftArrow = null;
    target.mOtherLikeLayout = null;
  }
}
