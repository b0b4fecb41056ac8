/*
 * Shows a full-width dialog pinned to the bottom of the screen after an app is added to favorites,
 * offering to close it or to open the favorites list. onCreateDialog inflates the layout and binds
 * the two buttons through ButterKnife. Their listeners call onClickExit and onClickToLook, and
 * both handlers end by dismissing the fragment.
 */
package cn.garnera.tool.market.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountFavoritesFragment;
import cn.garnera.tool.market.ui.widget.BezierLayout;

/**
 * 添加到收藏夹提示框
 */

public class AddFavoritesDialogFragment extends DialogFragment{

    public static final String TAG = AddFavoritesDialogFragment.class.getSimpleName();
    private BezierLayout bezierLayout;
    @Bind(R.id.btn_exit)
    Button mExitButton;
    @Bind(R.id.btn_to_look)
    Button mToLookButton;

    /**
     * Arguments are an empty bundle, since the dialog takes no input.
     */
    public static AddFavoritesDialogFragment newInstance() {

        Bundle args = new Bundle();
        AddFavoritesDialogFragment fragment = new AddFavoritesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_exit)
    public void onClickExit()
    {
        dismiss();
    }

    @OnClick(R.id.btn_to_look)
    public void onClickToLook()
    {
        BackActivity.start2(getActivity(), AccountFavoritesFragment.class);
        dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.CommonDialogTheme);
        //让dialog显示在屏幕底部
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Width is the screen width in pixels, e.g. 1080 on a 1080-pixel-wide display, so the
        // content spans edge to edge; height wraps its content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout's root view must be a BezierLayout or this cast throws ClassCastException.
        bezierLayout = (BezierLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_add_favorites_dialog_fragment, null);
        dialog.setContentView(bezierLayout, lp);
        // Binding on the inflated root here sets both button fields before the dialog is shown.
        ButterKnife.bind(this, bezierLayout);
        dialog.setCancelable(true);

        // DialogFragment applies its own cancelable flag to the dialog once the activity is
        // created, so both flags are set to true.
        setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);

        return dialog;

    }
}
