/*
 * Connects the manage screen's layout to MainManageFragment: two views are looked up by id and
 * stored in the fragment's fields, and seven clickable rows each get their own listener object
 * built from this binder and the target. bind must run before the fragment reads those fields;
 * unbind clears only the two field references.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class MainManageFragment$$ViewBinder<T extends MainManageFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // inflated layout, so every id used here must exist in it.
        view = finder.findRequiredView(source, R.id.top_view, "field 'mMainPageTopView'");
        target.mMainPageTopView = finder.castView(view, R.id.top_view, "field 'mMainPageTopView'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.lay_bao_up, "method 'onClickHongBao'");
        view.setOnClickListener(new ManageHongBaoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lay_mem, "method 'onClickMem'");
        view.setOnClickListener(new ManageMemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lay_sd, "method 'onClickSd'");
        view.setOnClickListener(new ManageSdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lay_auto_start, "method 'onClickAutoStart'");
        view.setOnClickListener(new ManageAutoStartClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lay_uninstall, "method 'onClickUninstallApp'");
        view.setOnClickListener(new ManageUninstallClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lay_setting, "method 'onClickSetting'");
        view.setOnClickListener(new ManageSettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.lay_phone_up, "method 'onClickUpdate'");
        view.setOnClickListener(new ManageUpdateClickListener(this, target));
    }

    /**
     * The click listeners attached in bind are not removed here; only the two view fields are
     * nulled.
     */
    @Override public void unbind(T target) {
        target.mMainPageTopView = null;
        target.mTvNumber = null;
    }
}
