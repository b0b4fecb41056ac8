/*
 * Wires the account settings layout into an AccountSettingFragment. bind looks up each required
 * view in source, stores seven of them in the target's fields and attaches click listeners to six
 * views. unbind clears the seven stored fields again. bind must run before the fragment touches
 * any of those fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class AccountSettingFragment$$ViewBinder<T extends AccountSettingFragment> implements ViewBinder<T> {
    /**
     * Each findRequiredView call gets a description naming the field and the click method.
     * ButterKnife puts that description in its error when the id is absent from source, so a
     * missing view fails binding at once instead of leaving a null field.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        ((T) target).mLayoutTop = finder.findRequiredView(source, R.id.ll_top, "field 'mLayoutTop'");
        ((T) target).mIvUser = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user, "field 'mIvUser'"), R.id.iv_user, "field 'mIvUser'");
        ((T) target).mEtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
        // The same looked-up view is cast into the field and also given the listener, so the
        // stored TextView and the clickable view are one object. The local variable is reused
        // below for the gender row.
        View view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClickBirthday'");
        ((T) target).mTvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
        view.setOnClickListener(new AccountSettingBirthdayClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender' and method 'onClickGender'");
        ((T) target).mTvGender = (TextView) finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
        view.setOnClickListener(new AccountSettingGenderClickListener(this, target));
        ((T) target).mEtEmail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClickFinish'");
        ((T) target).mTvFinish = (TextView) finder.castView(view2, R.id.tv_finish, "field 'mTvFinish'");
        view2.setOnClickListener(new AccountSettingFinishClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_upload, "method 'onClickUpload'")).setOnClickListener(new AccountSettingUploadClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.ll_title, "method 'onClickTitle'")).setOnClickListener(new AccountSettingTitleClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_loginout, "method 'onClickLoginout'")).setOnClickListener(new AccountSettingLogoutClickListener(this, target));
    }

    /**
     * Only the field references are dropped; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        ((T) target).mLayoutTop = null;
        ((T) target).mIvUser = null;
        ((T) target).mEtName = null;
        ((T) target).mTvBirthday = null;
        ((T) target).mTvGender = null;
        ((T) target).mEtEmail = null;
        ((T) target).mTvFinish = null;
    }
}
