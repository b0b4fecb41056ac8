/*
 * Shows one app as a bottom row. bindApp copies an AppResEntity's icon, name, download alias with
 * formatted file size, and info text into the bound views, and hands the entity to the download
 * button. A click anywhere on the row passes the entity's id to Navigator.openAppDetail.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;

public class WebPageBottomApp extends LinearLayout {
    @Bind(R.id.iv_icon) SimpleDraweeView mIvIcon;
    @Bind(R.id.tv_main_title) TextView mTvMain;
    @Bind(R.id.tv_second_title) TextView mTvSecond;
    @Bind(R.id.dl_btn) DLButton mBtnDown;
    @Bind(R.id.tv_info) TextView mTvInfo;

    private AppResEntity entity;

    public WebPageBottomApp(Context context) {
        this(context, null);
    }

    public WebPageBottomApp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebPageBottomApp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the views bound in onFinishInflate, so call it only after inflation.
     */
    public final void bindApp(AppResEntity entity) {
        this.entity = entity;
        mIvIcon.setImageURI(entity.icon);
        mBtnDown.setEntity(entity);
        mTvMain.setText(entity.name);
        // The second line puts the download alias before the file size, which Formatter renders in
        // readable units.
        mTvSecond.setText(String.format("%s下载 | %s", entity.dl_alias, Formatter.formatFileSize(getContext(), entity.fileSize)));
        mTvInfo.setText(entity.c_word);
    }

    /**
     * Reads entity.id, so bindApp must have run first.
     */
    @OnClick void onClick() {
        Navigator.openAppDetail(getContext(), entity.id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the child views exist only once inflation has finished.
        ButterKnife.bind(this);
    }
}
