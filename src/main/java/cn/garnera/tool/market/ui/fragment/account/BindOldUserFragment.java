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
 * QQ绑定页的第二个标签：用已有账户登录并绑定当前QQ。
 * It is a page of AccountBindFragment's pager, which holds the QQ openid and access token.
 */
public class BindOldUserFragment extends HostActivityFragment {
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.iv_user_name_cancel)
    ImageView mIvUserNameCancel;
    @Bind(R.id.iv_pwd_cancel)
    ImageView mIvPwdCancel;

    ClearTextBinder userNameClearHelper = new ClearTextBinder();
    ClearTextBinder pwdClearHelper = new ClearTextBinder();

    @OnClick(R.id.btn_bind)
    void onClickRegister() {
        String username = mEtUserName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // The same rules as AccountLoginFragment: name 2 to 21, password 6 to 20.
        if (username.length() < 2 || username.length() > 21) {
            ToastUtils.show(hostActivity, R.string.login_error_user_name, Toast.LENGTH_SHORT);
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.show(hostActivity, R.string.login_error_pwd, Toast.LENGTH_SHORT);
            return;
        }
        AccountBindFragment bindFragment = (AccountBindFragment) getParentFragment();
        MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppUtils.getStringById(R.string.login_process));
        progressDialog.show();
        ThreadHelper.runInBackground(new BindOldUserLoginTask(this, username, pwd,
                bindFragment.getOpenId(), bindFragment.getAccessToken(), progressDialog));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_old_user, null);
        ButterKnife.bind(this, view);
        userNameClearHelper.bind(mEtUserName, mIvUserNameCancel);
        pwdClearHelper.bind(mEtPwd, mIvPwdCancel);
        return view;
    }
}
