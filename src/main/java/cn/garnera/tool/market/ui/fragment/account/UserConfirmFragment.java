/*
 * Asks the signed-in user to enter their password again. onCreateView shows the current user name
 * and reads the confirm type, mobile number and question list from the fragment arguments. The
 * confirm button checks that the password is 6 to 20 characters, shows a non-cancelable progress
 * dialog, and then runs UserConfirmTask in the background. The title closes the host activity.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.dialog.MessageDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;

import java.util.ArrayList;

public class UserConfirmFragment extends HostActivityFragment {
    /**
     * These are the argument keys read in onCreateView.
     */
    public static final String KEY_CONFIRM_TYPE = "confirm_type";
    public static final String KEY_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_QUESTIONS = "questions";
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;

    /**
     * Filled from the fragment arguments in onCreateView, after the views are bound.
     */
    int confirmType;
    private String mobileNumber;
    ArrayList<String> questions;


    @OnClick(R.id.btn_confirm)
    void onClickConfirm() {
        String pwd = mEtPwd.getText().toString();
        // Same length rule as registration: a 5-character password stops here with a toast, and 6
        // passes.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.show(hostActivity, R.string.register_pwd_length,
                    Toast.LENGTH_SHORT);
            return;
        }
        MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        // Not cancelable, so the dialog stays until the task's side closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppUtils.getStringById(R.string.submit));
        progressDialog.show();
        // Only the password is passed; the task gets this fragment for any other state.
        ThreadHelper.runInBackground(new UserConfirmTask(this, pwd, progressDialog));

    }

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_confirm, null);
        ButterKnife.bind(this, view);
        // The stored value must be an Integer, because the cast unboxes it and a null value throws
        // NullPointerException.
        confirmType = (int) getArgument(KEY_CONFIRM_TYPE);
        mobileNumber = (String) getArgument(KEY_MOBILE_NUMBER);
        // This is an unchecked cast, so the element types are not verified here.
        questions = (ArrayList<String>) getArgument(KEY_QUESTIONS);
        // AppContext must hold user info at this point, because a null from getUserInfo() throws.
        mTvUserName.setText(AppContext.getInstance().getUserInfo().getUserName());
        return view;
    }
}
