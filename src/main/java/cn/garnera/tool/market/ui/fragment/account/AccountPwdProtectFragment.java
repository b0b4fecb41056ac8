/*
 * Screen for setting or changing two security questions with answers, driven by the type,
 * questions, question1 and question2 arguments. onCreateView reads those arguments and shows the
 * chosen question texts; in setup mode it also swaps the title and button text. In change mode
 * each question label opens a picker that hides the question already picked for the other slot,
 * and the submit button requires both picks. Submitting shows a non-cancelable progress dialog and
 * hands the question numbers, answers and dialog to a background task: an update task in setup
 * mode, a submit task otherwise.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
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

import java.util.ArrayList;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.dialog.MessageDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.dialog.ItemListDialog;

/**
 * 密码保护
 */
public class AccountPwdProtectFragment extends HostActivityFragment {
    /** 类型(设置,修改) */
    public static final String KEY_TYPE = "type";
    public static final int TYPE_SETUP = 1;
    public static final int TYPE_CHANGE = 2;

    /** 安全问题列表 */
    public static final String KEY_QUESTIONS = "questions";
    /** 问题1index */
    public static final String KEY_QUESTION1 = "question1";
    /** 问题2index */
    public static final String KEY_QUESTION2 = "question2";

    /** 设置/修改 */
    private int mType;

    /**
     * Positions in the picker list last chosen for questions 1 and 2, or -1 while nothing is picked.
     * onClickSetting refuses to submit in change mode until both fields leave -1.
     */
    int mSelected1 = -1;
    int mSelected2 = -1;

    /**
     * Question texts from the arguments; question numbers here count from 1, so number n is
     * mQuestions.get(n - 1).
     */
    ArrayList<String> mQuestions;
    /**
     * Question numbers passed in for the two slots; only values above 0 are shown, and setup mode
     * submits them unchanged.
     */
    private int mQuestion1Index;
    private int mQuestion2Index;

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.btn_setting)
    Button mBtnSetting;

    @Bind(R.id.tv_question1)
    TextView mTvQuestion1;

    @Bind(R.id.tv_question2)
    TextView mTvQuestion2;

    @Bind(R.id.et_answer1)
    EditText mEtAnswer1;

    @Bind(R.id.et_answer2)
    EditText mEtAnswer2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_pwd_protect, null);
        ButterKnife.bind(this, root);

        // All four arguments must be present, because the integer casts unbox and a missing value
        // fails here.
        mQuestions = (ArrayList<String>) getArgument(KEY_QUESTIONS);
        mQuestion1Index = (Integer) getArgument(KEY_QUESTION1);
        mQuestion2Index = (Integer) getArgument(KEY_QUESTION2);
        mType = (Integer) getArgument(KEY_TYPE);

        // Only setup mode changes the title and button text; change mode keeps the texts from the
        // layout.
        if (mType== TYPE_SETUP) {
            mTvTitle.setText(R.string.settings_account_security_pwd_title);
            mBtnSetting.setText(R.string.settings_account_security_pwd_set_title);
        }

        // With mQuestion1Index = 2 the label shows mQuestions.get(1); a value of 0 or less leaves
        // the layout's text.
        if(mQuestion1Index >0){
            mTvQuestion1.setText(mQuestions.get(mQuestion1Index-1));
        }
        if(mQuestion2Index >0){
            mTvQuestion2.setText(mQuestions.get(mQuestion2Index-1));
        }


        return root;
    }

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @OnClick(R.id.btn_setting)
    void onClickSetting() {
        // Setup mode submits the question numbers from the arguments without checking picks or
        // answers, so the answers may be empty.
        if(mType == TYPE_SETUP){
            String q1 =mQuestion1Index+"";
            String q2 = mQuestion2Index+"";
            String answer1 = mEtAnswer1.getText().toString();
            String answer2 = mEtAnswer2.getText().toString();
            // The user cannot dismiss the dialog, and it is passed to the task together with the
            // inputs.
            MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(AppUtils.getStringById(R.string.commit_hint));
            progressDialog.show();
            ThreadHelper.runInBackground(new PwdProtectUpdateTask(this, q1, answer1, q2, answer2, progressDialog));
        }else{
            // Change mode needs a pick for both slots before anything is sent.
            if(mSelected1 == -1 || mSelected2 == -1){
                ToastUtils.show(hostActivity, R.string.settings_account_security_pwd_question_need_select, Toast.LENGTH_SHORT);
                return;
            }
            // Picker positions start at 0 while question numbers start at 1, so position 0 is sent
            // as "1".
            String q1 =(mSelected1+1)+"";
            String q2 = (mSelected2+1)+"";
            String answer1 = mEtAnswer1.getText().toString();
            String answer2 = mEtAnswer2.getText().toString();
            MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(AppUtils.getStringById(R.string.settings_account_pwd_protect_question_submit_loading));
            progressDialog.show();
            ThreadHelper.runInBackground(new PwdProtectSubmitTask(this, q1, answer1, q2, answer2, progressDialog));
        }
    }

    @OnClick(R.id.tv_question1)
    void onClickQuestion1() {
        // Pickers only open in change mode; in setup mode tapping a question does nothing.
        if(mType != TYPE_SETUP){
            ItemListDialog dialog = new ItemListDialog(hostActivity);
            dialog.setTitle(R.string.settings_account_security_pwd_question_title);
            // When question 2 already has a pick, the list is one entry shorter and leaves that
            // entry out.
            int answerNums = mQuestions.size();
            if(mSelected2 != -1) {
                answerNums -= 1;
            }
            String[] answs = new String[answerNums];
            // 跳过已选中的选项
            for (int i = 0; i < answs.length; i++) {
                // Entries from the picked position on are shifted by one to skip it. With 4
                // questions and mSelected2 = 1, the items are questions 0, 2 and 3.
                if(i>=mSelected2 && mSelected2 != -1){
                    answs[i] = mQuestions.get(i+1);
                }else{
                    answs[i] = mQuestions.get(i);
                }
            }
            // The listener is given the shown array, so it sees the shortened list rather than
            // mQuestions.
            dialog.setItems(answs, -1, new Question1SelectListener(this, answs));
            dialog.build();
            dialog.show();
        }
    }

    @OnClick(R.id.tv_question2)
    void onClickQuestion2() {
        if(mType != TYPE_SETUP){
            ItemListDialog dialog = new ItemListDialog(hostActivity);
            dialog.setTitle(R.string.settings_account_security_pwd_question_title);
            int answerNums = mQuestions.size();
            if(mSelected1 != -1) {
                answerNums -= 1;
            }
            String[] answs = new String[answerNums];
            // 跳过已选中的选项
            for (int i = 0; i < answs.length; i++) {
                // Mirrors onClickQuestion1 with the slots swapped: with 3 questions and mSelected1
                // = 0, the picker lists questions 1 and 2.
                if(i>=mSelected1 && mSelected1 != -1){
                    answs[i] = mQuestions.get(i+1);
                }else{
                    answs[i] = mQuestions.get(i);
                }
            }
            dialog.setItems(answs, -1, new Question2SelectListener(this, answs));
            dialog.build();
            dialog.show();
        }
    }


    private void isLoaded() {
        String q1 =mQuestion1Index+"";
        String q2 = mQuestion2Index+"";
        String answer1 = mEtAnswer1.getText().toString();
        String answer2 = mEtAnswer2.getText().toString();
        MessageDialog progressDialog = new MessageDialog(hostActivity, (byte) 0);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(AppUtils.getStringById(R.string.commit_hint));
        progressDialog.show();
        ThreadHelper.runInBackground(new PwdProtectUpdateTask(this, q1, answer1, q2, answer2, progressDialog));
    }

}
