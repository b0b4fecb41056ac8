/*
 * Sign-up screen. The register button validates, in order, the agreement checkbox, the username
 * length, the password length and the matching confirmation, and stops at the first failure with a
 * toast. When all checks pass, it shows a non-cancelable progress dialog and hands the values to
 * RegisterTask on a background thread. The title closes the host activity. The agreement link logs
 * an analytics event, then opens AgreementFragment in a BackActivity.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.dialog.MessageDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.ClearTextBinder;

import com.umeng.analytics.MobclickAgent;

public class RegisterFragment extends HostActivityFragment {
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwd2)
    EditText mEtPwd2;
    @Bind(R.id.iv_user_name_cancel)
    ImageView mIvUserNameCancel;
    @Bind(R.id.iv_pwd_cancel)
    ImageView mIvPwdCancel;
    @Bind(R.id.iv_pwd2_cancel)
    ImageView mIvPwd2Cancel;
    @Bind(R.id.cb_readed)
    CheckBox mCbReaded;

    /**
     * One ClearTextBinder per text field; each is paired with its cancel icon in onCreateView.
     */
    ClearTextBinder userNameClearHelper = new ClearTextBinder();
    ClearTextBinder pwdClearHelper = new ClearTextBinder();
    ClearTextBinder pwd2ClearHelper = new ClearTextBinder();

    @OnClick(R.id.tv_agreement)
    void onClickAgreement() {
        MobclickAgent.onEvent(hostActivity, "open_account_agreement_page");
        BackActivity.start2(hostActivity, AgreementFragment.class);
    }

    @OnClick(R.id.btn_register)
    void onClickRegister() {
        // Checked first, so no other validation message appears until the box is ticked.
        if (!mCbReaded.isChecked()) {
            ToastUtils.show(hostActivity, R.string.please_agree_agreement, Toast.LENGTH_SHORT);
            return;
        }
        String username = mEtUserName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String pwd2 = mEtPwd2.getText().toString();
        // Accepts 3 to 21 characters inclusive: "ab" (2) is rejected, "abc" (3) passes, and a
        // 22-character name is rejected.
        if (username.length() < 3 || username.length() > 21) {
            ToastUtils.show(hostActivity, R.string.register_name_length, Toast.LENGTH_SHORT);
            return;
        }
        // Accepts 6 to 20 characters inclusive, counted on the raw text, so spaces count too.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.show(hostActivity, R.string.register_pwd_length, Toast.LENGTH_SHORT);
            return;
        }
        // Exact, case-sensitive comparison of the two entries, made only after both length checks
        // pass.
        if (!pwd.equals(pwd2)) {
            ToastUtils.show(getActivity(), R.string.register_retry_pwd_wrong, Toast.LENGTH_LONG);
            return;
        }
        final MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        // Not cancelable, so the back key cannot close the dialog while the request runs;
        // RegisterTask is given the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppUtils.getStringById(R.string.loading));
        progressDialog.show();
        ThreadHelper.runInBackground(new RegisterTask(this, username, pwd, progressDialog));
    }

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout parameters do not come from a
        // parent.
        View view = inflater.inflate(R.layout.fragment_register, null);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, which fills the view fields these calls use.
        userNameClearHelper.bind(mEtUserName, mIvUserNameCancel);
        pwdClearHelper.bind(mEtPwd, mIvPwdCancel);
        pwd2ClearHelper.bind(mEtPwd2, mIvPwd2Cancel);
        return view;
    }
}
