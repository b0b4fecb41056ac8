/*
 * Change-password screen with three password fields, each with a clear icon, and a submit button.
 * On submit the input is checked on the UI thread. Then a non-cancelable progress dialog is shown,
 * and FixPwdTask is queued on a background thread with the current password, the new password and
 * the dialog. Tapping the title closes the host activity.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.dialog.MessageDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.ClearTextBinder;

/**
 * 修改密码：当前密码、新密码、确认新密码
 */
public class FixPwdFragment extends HostActivityFragment {
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_newpwd)
    EditText mEtNewPwd;
    @Bind(R.id.et_newpwd2)
    EditText mEtNewPwd2;
    @Bind(R.id.iv_pwd_cancel)
    ImageView mIvPwdCancel;
    @Bind(R.id.iv_newpwd_cancel)
    ImageView mIvNewPwdCancel;
    @Bind(R.id.iv_newpwd2_cancel)
    ImageView mIvNewPwd2Cancel;

    /**
     * Each helper links one field to its cancel icon; they are bound in onCreateView, once the
     * views exist.
     */
    ClearTextBinder pwdClearHelper = new ClearTextBinder();
    ClearTextBinder newPwdClearHelper = new ClearTextBinder();
    ClearTextBinder newPwd2ClearHelper = new ClearTextBinder();

    @OnClick(R.id.btn_fix)
    void onClickFix() {
        // The checks below run in order and stop at the first failure, so only one toast shows.
        // For example, a 3-character current password gets login_error_pwd, and the new passwords
        // are never looked at.
        String pwd = mEtPwd.getText().toString();
        String newPwd = mEtNewPwd.getText().toString();
        String newPwd2 = mEtNewPwd2.getText().toString();
        // Both passwords follow the 6 to 20 character rule of login and registration.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.show(hostActivity, R.string.login_error_pwd, Toast.LENGTH_SHORT);
            return;
        }
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtils.show(hostActivity, R.string.register_pwd_length, Toast.LENGTH_SHORT);
            return;
        }
        // The confirmation needs no length check of its own: it must equal newPwd, which has
        // already passed.
        if (!newPwd.equals(newPwd2)) {
            ToastUtils.show(hostActivity, R.string.register_retry_pwd_wrong, Toast.LENGTH_SHORT);
            return;
        }
        // FixPwdTask owns the dialog from here on; FixPwdResult dismisses it.
        MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        // Not cancelable, so the user cannot close it while the request is still running.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppUtils.getStringById(R.string.commit_hint));
        progressDialog.show();
        ThreadHelper.runInBackground(new FixPwdTask(this, pwd, newPwd, progressDialog));
    }

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_pwd, null);
        // The fields stay null until this bind, so the clear helpers must be bound after it.
        ButterKnife.bind(this, view);
        pwdClearHelper.bind(mEtPwd, mIvPwdCancel);
        newPwdClearHelper.bind(mEtNewPwd, mIvNewPwdCancel);
        newPwd2ClearHelper.bind(mEtNewPwd2, mIvNewPwd2Cancel);
        return view;
    }
}
