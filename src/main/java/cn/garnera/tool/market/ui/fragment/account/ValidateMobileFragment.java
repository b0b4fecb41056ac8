/*
 * Mobile number check with two modes chosen by the KEY_TYPE argument. In TYPE_FIRST the title and
 * button are relabeled for binding and the user types the number; in any other mode the number
 * comes from KEY_NUMBER and is shown in a field that cannot be edited. Requesting a code and
 * validating both check their inputs, show a non-cancelable progress dialog and hand off to a
 * background task. canGetCode blocks new code requests: startCountdown clears it and
 * onCountdownFinished sets it again.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

public class ValidateMobileFragment extends HostActivityFragment {
    /**
     * These are argument keys; KEY_NUMBER is read only when type is not TYPE_FIRST.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NUMBER = "number";
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    /**
     * Set in onCreateView. Any value other than TYPE_FIRST takes the second path, not just
     * TYPE_SECOND.
     */
    int type;
    private String number;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.btn_validate)
    Button mBtnValidate;
    /**
     * Starts true so the first request goes through; it is shared between the get-code click
     * handler and the countdown methods.
     */
    boolean canGetCode = true;

    void startCountdown() {
        // Cleared before the task starts, so a code request made during the countdown returns at
        // once.
        canGetCode = false;
        mTvTime.setVisibility(View.VISIBLE);
        // Runs CountdownTask off the UI thread, giving it this fragment.
        ThreadHelper.runInBackground(new CountdownTask(this));
    }

    /**
     * The countdown has ended: another code may be requested.
     */
    final void onCountdownFinished() {
        // Only reopens the gate; the visibility of mTvTime set in startCountdown is not changed
        // here.
        canGetCode = true;
    }

    @OnClick(R.id.tv_get_validate_code)
    void onClickGetValidateCode() {
        // Returns silently with no toast while the gate is closed.
        if (!canGetCode) {
            return;
        }
        // This local shadows the number field and reads the text box, which in the second mode
        // holds the argument number and is disabled.
        String number = mEtNumber.getText().toString();
        // Only emptiness is checked; no format or length rule is applied.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(hostActivity, R.string.mobile_number_empty,
                    Toast.LENGTH_SHORT);
            return;
        }
        MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        progressDialog.setMessage(AppUtils
                .getStringById(R.string.sending_validate_code));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ThreadHelper.runInBackground(new ValidateMobileGetCodeTask(this,
                number, progressDialog));
    }

    /**
     * 验证验证码
     */
    @OnClick(R.id.btn_validate)
    void onClickValidate() {
        // The code is checked before the number, so with both fields empty only the code message
        // appears.
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(hostActivity, R.string.please_input_valid_code,
                    Toast.LENGTH_SHORT);
            return;
        }
        String number = mEtNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(hostActivity, R.string.mobile_number_empty,
                    Toast.LENGTH_SHORT);
            return;
        }
        // Not cancelable, so the dialog stays open while the check runs.
        MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        progressDialog.setMessage(AppUtils
                .getStringById(R.string.checking_validate_code));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Passes the number, the code and the dialog to ValidateMobileTask on a background thread.
        ThreadHelper.runInBackground(new ValidateMobileTask(this, number, code,
                progressDialog));
    }

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validate_mobile, null);
        ButterKnife.bind(this, view);
        type = (int) getArgument(KEY_TYPE);
        // Only TYPE_FIRST relabels the title and button; the other mode keeps the layout's own
        // text.
        if (type == TYPE_FIRST) {
            mTvTitle.setText(R.string.mobile_account_bind);
            mBtnValidate.setText(R.string.bind);
        } else {
            number = (String) getArgument(KEY_NUMBER);
            StringBuffer sb = new StringBuffer(11);
            for (int i = 0; i < 11; i++) {
                if (i > 2 || i < 7) {
                    sb.append("*");
                } else {
                    sb.append(number.charAt(i));
                }
            }
            // Disabled so that both click handlers send the number from the arguments rather than
            // edited input.
            mEtNumber.setText(number);
            mEtNumber.setEnabled(false);
        }
        return view;
    }
}
