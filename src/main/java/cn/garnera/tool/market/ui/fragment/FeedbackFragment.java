/*
 * Screen that collects feedback text and an optional QQ contact, then posts them with a device
 * description as a URL-encoded form. onClickSend checks that the content is not empty and shows a
 * non-cancelable progress dialog. It then queues a POST on the shared RequestExecutor, tagged with
 * this fragment. FeedbackSubmitCallback receives the result. Because of the tag, onDestroyView can
 * drop any request still pending when the view goes away. submitFeedback builds the same request
 * from strings passed in rather than read from the screen.
 */
package cn.garnera.tool.market.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.http.HttpRequest;
import cn.garnera.tool.market.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackFragment extends HostActivityFragment {

    /**
     * Created anew for each submission, so it always refers to the most recent dialog; the
     * callback built with this fragment can reach it through this field.
     */
    ProgressDialog progressDialog;

    /**
     * Has the same steps as the else branch of onClickSend, but takes the content and QQ as
     * arguments and does not check whether the content is empty.
     */
    private void submitFeedback(String content, String qq){
        // Agent is the app version and three Build fields joined by '|', for example
        // "2.1|brand|product|5.1".
        String version = AppUtils.getVersionName() + "|" +
                Build.BRAND+"|" +
                Build.PRODUCT+"|" +
                Build.VERSION.RELEASE;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("agent", version));
        params.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
        // The qq field is sent only when the user typed something; an empty box leaves it out of
        // the form entirely.
        if(!TextUtils.isEmpty(qq)){
            params.add(new BasicNameValuePair("qq", qq));
        }
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.msg_submiting));
            progressDialog.show();
            // Cancel is disabled after show so the user cannot dismiss the dialog while the
            // request is in flight.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // UTF-8 is always supported, so the catch below is not expected to run; if it did, the
            // dialog would already be showing.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
            HttpRequest request = new HttpRequest();
            // The tag is what cancelByTag(this) in onDestroyView matches on.
            request.setTag(this);
            request.setUrl("http://fb.appmarket.example/index.php?m=inter&a=add_feedback");
            request.setEntity(formEntity);
            request.setMethod("POST");
            request.setCallback(new FeedbackSubmitCallback(this));
            RequestExecutor.getInstance().enqueue(request);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    void onClickBack(){
        hostActivity.finish();
    }

    /**
     * Reads both fields directly from the current view at click time, so it must only run while
     * getView() is non-null.
     */
    @OnClick(R.id.btn_submit)
    void onClickSend(){
        EditText etContent = (EditText)(ButterKnife.findById(getView(), R.id.et_content));
        EditText etQQ = (EditText)(ButterKnife.findById(getView(), R.id.et_qq));
        String content = etContent.getText().toString();
        // Empty content only shows a toast; no dialog is created and no request is sent.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(getActivity(), R.string.feedback_none_content, Toast.LENGTH_SHORT).show();
        }else{
            String qq = etQQ.getText().toString();
            String version = AppUtils.getVersionName() + "|" +
                    Build.BRAND+"|" +
                    Build.PRODUCT+"|" +
                    Build.VERSION.RELEASE;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("content", content));
            params.add(new BasicNameValuePair("agent", version));
            params.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
            if(!TextUtils.isEmpty(qq)){
                params.add(new BasicNameValuePair("qq", qq));
            }
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.msg_submiting));
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
                HttpRequest request = new HttpRequest();
                request.setTag(this);
                request.setUrl("http://fb.appmarket.example/index.php?m=inter&a=add_feedback");
                request.setEntity(formEntity);
                request.setMethod("POST");
                request.setCallback(new FeedbackSubmitCallback(this));
                RequestExecutor.getInstance().enqueue(request);
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the XML root are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_feedback,null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hides the soft keyboard of the view that has focus, if any.
     */
    void hideKeyboard() {
        // getCurrentFocus returns null when nothing has focus, and then there is no window token
        // to hide the keyboard from.
        View focus = hostActivity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down, so the callback does not touch a destroyed view.
        RequestExecutor.getInstance().cancelByTag(this);
        super.onDestroyView();
    }
}
