/*
 * Connects a settings fragment to its inflated layout. bind looks up each required view by numeric
 * ID and casts it into the matching fragment field, then attaches one click listener per handler
 * method. Each of those listeners holds both this binder and the fragment. unbind clears only the
 * five stored view fields. The description string passed with each lookup names the field or
 * method that needs the view.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every field is assigned once bind
    // returns. castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, 2131689809, "field 'mSbPopInstall'");
    target.mSbPopInstall = finder.castView(view, 2131689809, "field 'mSbPopInstall'");
    view = finder.findRequiredView(source, 2131689811, "field 'mSbQuickInstall'");
    target.mSbQuickInstall = finder.castView(view, 2131689811, "field 'mSbQuickInstall'");
    view = finder.findRequiredView(source, 2131689813, "field 'mSbAutoInstall'");
    target.mSbAutoInstall = finder.castView(view, 2131689813, "field 'mSbAutoInstall'");
    view = finder.findRequiredView(source, 2131689814, "field 'mTvDownloadPath'");
    target.mTvDownloadPath = finder.castView(view, 2131689814, "field 'mTvDownloadPath'");
    view = finder.findRequiredView(source, 2131689817, "field 'mTvCurVersion'");
    target.mTvCurVersion = finder.castView(view, 2131689817, "field 'mTvCurVersion'");
    // From here on, views are looked up only to attach click listeners, and their references are
    // not stored in the fragment.
    view = finder.findRequiredView(source, 2131689595, "method 'onClickTitle'");
    view.setOnClickListener(new SettingTitleClickListener(this, target));
    view = finder.findRequiredView(source, 2131689808, "method 'onClickPopInstall'");
    view.setOnClickListener(new SettingPopInstallClickListener(this, target));
    view = finder.findRequiredView(source, 2131689812, "method 'onClickAutoInstall'");
    view.setOnClickListener(new SettingAutoInstallClickListener(this, target));
    view = finder.findRequiredView(source, 2131689810, "method 'onClickQuickInstall'");
    view.setOnClickListener(new SettingQuickInstallClickListener(this, target));
    view = finder.findRequiredView(source, 2131689816, "method 'onClickCheckUpdate'");
    view.setOnClickListener(new SettingCheckUpdateClickListener(this, target));
    view = finder.findRequiredView(source, 2131689819, "method 'onClickAbout'");
    view.setOnClickListener(new SettingAboutClickListener(this, target));
    view = finder.findRequiredView(source, 2131689818, "method 'onClickFeedBack'");
    view.setOnClickListener(new SettingFeedBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131689815, "method 'onClickCreateOneKeyClean'");
    view.setOnClickListener(new SettingOneKeyCleanClickListener(this, target));
    view = finder.findRequiredView(source, 2131689772, "method 'onClickRoot'");
    view.setOnClickListener(new SettingRootClickListener(this, target));
  }

  /**
   * Only stored fields are nulled here. The listeners attached in bind stay on their views and
   * keep their references to the fragment.
   */
  @Override
  public void unbind(T target) {
    target.mSbPopInstall = null;
    target.mSbQuickInstall = null;
    target.mSbAutoInstall = null;
    target.mTvDownloadPath = null;
    target.mTvCurVersion = null;
  }
}
