/*
 * Reports the result of submitting feedback. Both the response and the error paths first check
 * progressDialog: when it is null nothing happens, not even a toast. Otherwise the dialog is
 * dismissed and the keyboard hidden before the toast. Only status 200 counts as success and
 * finishes the host activity. Any other status, such as 201 or 500, and any error show the failure
 * toast and leave the screen open.
 */
package cn.garnera.tool.market.ui.fragment;

import android.widget.Toast;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.R;

final class FeedbackSubmitCallback implements ResponseCallback<byte[]> {
    final FeedbackFragment fragment;

    FeedbackSubmitCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same steps as onResponse, driven by the status code alone.
     */
    private void handleResult(int statusCode) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.hideKeyboard();
            if (statusCode == 200) {
                Toast.makeText(fragment.getActivity(), R.string.feedback_success, Toast.LENGTH_SHORT).show();
                fragment.hostActivity.finish();
            } else {
                Toast.makeText(fragment.getActivity(), R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResponse(int statusCode, byte[] obj) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.hideKeyboard();
            if (statusCode == 200) {
                Toast.makeText(fragment.getActivity(), R.string.feedback_success, Toast.LENGTH_SHORT).show();
                fragment.hostActivity.finish();
            } else {
                Toast.makeText(fragment.getActivity(), R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo info) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.hideKeyboard();
            Toast.makeText(fragment.getActivity(), R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
