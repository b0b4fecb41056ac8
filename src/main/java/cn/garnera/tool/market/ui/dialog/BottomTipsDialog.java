/*
 * Shows a full-width message bar at the bottom of the screen with one button. A click on that
 * button runs an optional caller-supplied listener and then closes the dialog. The message and
 * button label travel in the arguments bundle from newInstance. onCreateDialog inflates and binds
 * the views first, and onActivityCreated then fills them in from those arguments.
 */
package cn.garnera.tool.market.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

/**
 * 底部提示框：不同于Toast，弹出后有btn一个供回调
 */

public class BottomTipsDialog extends DialogFragment {

    public static final String TAG = BottomTipsDialog.class.getSimpleName();
    public static final String MSG_CONTENT_KEY = "dialog_msg_content";
    public static final String BUTTON_TEXT_KEY = "dialog_button_text";

    private View contentView;

    @Bind(R.id.tv_message)
    TextView mTextView;
    @Bind(R.id.btn_update)
    Button mButton;

    private View.OnClickListener clickListener;

    public static BottomTipsDialog newInstance(String messageContent,String bu) {

        Bundle args = new Bundle();
        BottomTipsDialog fragment = new BottomTipsDialog();
        args.putString(MSG_CONTENT_KEY, messageContent);
        args.putString(BUTTON_TEXT_KEY, bu);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is held only in this field, so it must be set on each instance before the
     * button is clicked; without one the click just dismisses.
     */
    public final void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            mTextView.setText(bundle.getString(MSG_CONTENT_KEY));
            // A null or missing button text yields the dialog_button_msg string, because
            // Bundle.getString with a default also covers an explicitly stored null.
            mButton.setText(bundle.getString(BUTTON_TEXT_KEY,AppUtils.getStringById(R.string.dialog_button_msg)));
        }
    }

    @OnClick(R.id.btn_update)
    public void onClickUpdate(){
        if (clickListener != null){
            // The listener receives the button as its view, and the dialog then closes whether or
            // not a listener was set.
            clickListener.onClick(mButton);
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), R.style.CommonDialogTheme);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_tips, null);
        dialog.setContentView(contentView, lp);
        ButterKnife.bind(this, contentView);
        dialog.setCancelable(true);

        setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);

        return dialog;

    }

}
