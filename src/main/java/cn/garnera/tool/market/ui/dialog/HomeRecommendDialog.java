/*
 * Shows a centered dialog of recommended apps in a three-column grid, with a banner, a skip button
 * and a download button that queues the checked apps. newInstance copies the list into the
 * fragment and into its arguments. onCreateDialog inflates and binds the views, and
 * onActivityCreated then builds the adapter, which selects every app and sets the download label.
 * The selection lives in selectedEntities, which the adapter and its checkbox listeners write and
 * the download handler reads.
 */
package cn.garnera.tool.market.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;
import cn.garnera.tool.market.utils.RoundDrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendDialog extends DialogFragment {

    public static final String TAG = HomeRecommendDialog.class.getSimpleName();
    private static final String ARG_LIST = "list";

    @Bind(R.id.recommend_grid_view)
    RecyclerView mRecommendGridView;
    @Bind(R.id.home_recommend_top_iv)
    ImageView mBannerView;
    @Bind(R.id.btn_skip)
    Button mBtnSkip;
    @Bind(R.id.btn_download)
    Button mDownloadBtn;

    private HomeRecommendAdapter adapter;
    private List<AppResEntity> recommendEntities;

    /**
     * The field is package-private so the adapter and its listeners can edit it. The adapter
     * creates it, so it stays null until onActivityCreated has run.
     */
    List<AppResEntity> selectedEntities;

    private View                contentView;

    /**
     * The list is held in a field and also kept in the arguments bundle, so a dialog the system
     * recreates shows the same apps; the adapter is always null on a new fragment, so nothing is
     * refreshed here.
     */
    public static HomeRecommendDialog newInstance(List<AppResEntity> listEntity) {

        Bundle args = new Bundle();
        HomeRecommendDialog fragment = new HomeRecommendDialog();
        fragment.setArguments(args);

        if (fragment.recommendEntities != null) {
            fragment.recommendEntities.clear();
        } else {
            fragment.recommendEntities = new ArrayList<AppResEntity>();
        }

        fragment.recommendEntities.addAll(listEntity);
        // The cast holds because recommendEntities was just created as an ArrayList, and each
        // AppResEntity must serialize for the saved state to be written.
        args.putSerializable(ARG_LIST, (ArrayList<AppResEntity>) fragment.recommendEntities);

        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        return fragment;
    }

    private void replaceEntities(List<AppResEntity> entityList){
        if (recommendEntities != null) {
            recommendEntities.clear();
        } else {
            recommendEntities = new ArrayList<AppResEntity>();
        }

        recommendEntities.addAll(entityList);

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // contentView is set only by onCreateDialog, so the grid is built only when this fragment
        // created its dialog.
        if (contentView != null){
            mRecommendGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            // After the system recreates the fragment this field is null, so the list is read back
            // from the arguments stored by newInstance.
            if (recommendEntities == null) {
                recommendEntities = (List<AppResEntity>) getArguments().getSerializable(ARG_LIST);
            }
            // The adapter constructor writes mDownloadBtn's label, which is why the binding in
            // onCreateDialog has to happen first.
            adapter = new HomeRecommendAdapter(this, recommendEntities);
            mRecommendGridView.setAdapter(adapter);
        }


    }

    @OnClick(R.id.btn_download)
    public void onClickDoanload(){
        // Checks run in order and only the last path queues downloads. An empty selection closes
        // the dialog, offline shows a toast and stays open, and a missing storage permission on
        // API 23 and up asks for it and stays open.
        if (selectedEntities.size() <= 0){
            dismiss();
            return;
        }

        NetworkMonitor monitor = NetworkMonitor.getInstance();
        if (!monitor.isConnected()) {
            ToastUtils.show(getActivity(),R.string.guide_install_toast_1, Toast.LENGTH_SHORT);
            return;
        }

        // Below API 23 storage permission is granted at install time, so the check is skipped
        // there.
        if(Build.VERSION.SDK_INT >= 23 && !AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MessageDialog d = new MessageDialog(getActivity());
            d.setMessage(AppUtils.getStringById(R.string.sd_storage_permission_apply));
            // The positive button requests the permission through the host activity while this
            // dialog stays open.
            d.addPositiveButton(new HomeRecommendPermissionListener(this));
            d.show();
            return;
        }

        // The whole selection is handed to the download manager in one call before the dialog
        // closes.
        DownloadManager.getInstance().addAll(getContext(), selectedEntities);
        dismiss();
    }

    @OnClick(R.id.btn_skip)
    public void onClickSkip(){
        dismiss();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.tips_dialog_style);
        dialog.setCancelable(true);
        // Touching outside does not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable drawable = RoundDrawableUtil.createRoundDrawable(Color.WHITE, 0xFFE14F44, AppUtils.dipToPx(5));
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommed_dialog_fragment, null);
        contentView.setBackgroundDrawable(drawable);
        contentView.setPadding(0,0,0, AppUtils.getDimensionSize(R.dimen.recommend_list_margin_l));
        dialog.setContentView(contentView,lp);
        ButterKnife.bind(this, contentView);
        setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
