/*
 * Shows one app's detail page: it reads the app id and options from the fragment arguments,
 * requests the detail over the network, and fills the page from the appDetail field. onCreateView
 * binds the views, picks a random header color, registers on the EventBus and starts isLoaded,
 * which either schedules an offline state or enqueues a request tagged with this fragment.
 * populateDetail reads appDetail, so that field must be set before it runs; it renders every
 * section and hooks up the download, gift, related-app and favorite views. Gift and favorite
 * events then update rows and the favorite box in place, and onDestroyView cancels pending
 * requests and unregisters from the bus.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.http.request.TypedRequest;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.AppEvent;
import cn.garnera.tool.market.event.FavoriteEventType;
import cn.garnera.tool.market.event.GiftClaimedEvent;
import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.adapter.ScreenshotAdapter;
import cn.garnera.tool.market.ui.dialog.AddFavoritesDialogFragment;
import cn.garnera.tool.market.ui.widget.ExpandableTextView;
import cn.garnera.tool.market.ui.widget.FavoritesBox;
import cn.garnera.tool.market.ui.widget.OtherLikesLayout;
import cn.garnera.tool.market.ui.widget.SimpleGridView;
import cn.garnera.tool.market.ui.widget.SubmitState;
import cn.garnera.tool.market.ui.widget.controller.AlphaTitleLayout;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AppDetailFragment extends HostActivityFragment {

    /**
     * Argument keys: ARG_ID holds the app id as a String, ARG_DL a Boolean that triggers a
     * download once details are shown, and ARG_TAG a String passed to the download button as its
     * category.
     */
    public static final String ARG_ID = "id";
    public static final String ARG_DL = "dl";
    public static final String ARG_TAG = "tag";

    /**
     * Child 1 is displayed while loading and child 0 once populateDetail has filled the content.
     */
    @Bind(R.id.viewFlipper) ViewFlipper mViewFlipper;
    @Bind(R.id.setnet_topbg) View mTopBgView;

    @Bind(R.id.layout_safe) View mLayoutSafe;

    @Bind(R.id.images_recycler) RecyclerView mImagesRecycler;

    @Bind(R.id.tv_desc) ExpandableTextView mTvDesc;
    @Bind(R.id.iv_desc_arrow) ImageView mIvDescArrow;

    @Bind(R.id.tv_update_version) TextView mTvUpdateVersion;
    @Bind(R.id.tv_update_desc) ExpandableTextView mTvUpdateDesc;
    @Bind(R.id.iv_update_desc_arrow) ImageView mIvUpdateDescArrow;

    @Bind(R.id.underline_tv_title) TextView mTvTitle;

    @Bind(R.id.iv_icon) SimpleDraweeView mIvIcon;
    @Bind(R.id.c_ratingbar) RatingBar mRatingBar;
    @Bind(R.id.tv_dl_number) TextView mTvDlNumber;

    @Bind(R.id.scrollview) ScrollView mScrollView;

    @Bind(R.id.layout_title) AlphaTitleLayout mLayoutTitle;

    @Bind(R.id.tv_author) TextView mTvAuthor;
    @Bind(R.id.layout_app_releates_header) View mLayoutReleatesHeader;
    @Bind(R.id.grid_four) SimpleGridView mLayoutFourApp;

    @Bind(R.id.download_btn) DLButton mDLButton;
    @Bind(R.id.cb_fav) FavoritesBox mFavCheckBox;

    @Bind(R.id.tv_safety) TextView mTvSafety;
    @Bind(R.id.tv_noad) TextView mTvNoad;
    @Bind(R.id.tv_official) TextView mTvOfficial;

    @Bind(R.id.layout_slide_back_tip) View mLayoutSlideTip;
    @Bind(R.id.layout_app_gift) LinearLayout mLayoutGift;
    @Bind(R.id.iv_gift_arrow) ImageView mIvGiftArrow;

    @Bind(R.id.other_like_layout) OtherLikesLayout mOtherLikeLayout;

    /**
     * Stays null when no ARG_TAG argument was given; it is handed to mDLButton.setCategory.
     */
    String tag;
    /**
     * When true, populateDetail calls mDLButton.performAction after the button is fully
     * configured.
     */
    boolean autoDownload = false;
    private String appId;
    ScreenshotAdapter screenshotAdapter;
    /**
     * False while only the first three gift rows are listed; onClickAppGift flips it and adds or
     * removes the rest.
     */
    private boolean giftExpanded = false;
    /**
     * One entry is picked at random per page; the nextInt(8) call below relies on there being
     * exactly eight entries.
     */
    private final int[] cardColors = {-8865529, -11887626, -12860202, -762288, -1093247, -14696561, -17662, -12156465};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_app_detail, null);
        // Must run before any bound field is touched; every view call below depends on it.
        ButterKnife.bind(this, contentView);

        appId = (String) getArgument(ARG_ID);
        if (hasArgument(ARG_DL)) {
            autoDownload = (Boolean) getArgument(ARG_DL);
        }
        if (hasArgument(ARG_TAG)) {
            tag = (String) getArgument(ARG_TAG);
        }

        // Counts an analytics event only when the hosting activity was started with the SDK
        // update-check action; any other action, or none, records nothing.
        String intentAction = (String) getArgument("host_intent_action");
        if("cn.garnera.tool.market.sdk.checkupdate".equals(intentAction)){
            MobclickAgent.onEvent(hostActivity,"sdk_open_app_detail");
        }

        // nextInt(8) yields 0 to 7. The same color fills the title circle and the top background
        // so they match.
        final int titleColor = cardColors[new Random().nextInt(8)];
        mLayoutTitle.resetBackgroundColor();
        // The title bar starts fully transparent while loading; populateDetail raises it to 255
        // once content is shown.
        mLayoutTitle.setTransparency(0);
        mLayoutTitle.setCircleColor(titleColor);
        mTopBgView.setBackgroundColor(titleColor);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new TopBgHeightListener(this, contentView));
        mScrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new DetailScrollListener(this));

        // 侧滑返回提示只在前两次打开时显示
        int i = PreferenceStore.getInt2("config", "slide_back_tip");
        // The stored count is incremented and saved only while it is below 2. Once it reaches 2,
        // the tip is hidden and no further write happens, so the counter never grows past 2.
        if (i < 2) {
            PreferenceStore.putInt("config", "slide_back_tip", ++i);
        } else {
            mLayoutSlideTip.setVisibility(View.GONE);
        }

        mOtherLikeLayout.setTitle(R.string.relate_apps);

        // Paired with unregister in onDestroyView; between the two calls, the onEventMainThread
        // methods receive gift and favorite events.
        EventBus.getDefault().register(this);
        isLoaded();
        return contentView;
    }

    /**
     * Shows the loading child, then branches on connectivity. When offline, no request is made and
     * ShowStateRunnable runs after 2000 ms. Otherwise a detail request is built and enqueued.
     * onClickReload calls this again to retry, so each retry starts from the loading child.
     */
    private void isLoaded() {
        mViewFlipper.setDisplayedChild(1);
        if (!NetworkMonitor.getInstance().isConnected()) {
            ThreadHelper.runDelayed(new ShowStateRunnable(this), 2000L);
        } else {
            // The anonymous type token captures the generic type so the response can be parsed as
            // AppDetailEntity.
            Type type = new AppDetailTypeToken(this).getType();
            TypedRequest<AppDetailEntity> request = new TypedRequest<>(type);
            String id = appId;

            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("client_version_code", String.valueOf(AppUtils.getVersionCode()));

            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            // sessionId is added only for a logged-in user; anonymous requests carry just id and
            // client_version_code.
            if (userInfo != null) {
                params.put("sessionId", userInfo.getSessionId());
            }

            String url = HttpUtils.addParams("https://api.appmarket.example/detail", params);
            request.setUrl(url);
            // Tagging the request with this fragment lets onDestroyView cancel it with
            // cancelByTag(this).
            request.setTag(this);
            request.setCallback(new AppDetailCallback(this));
            RequestExecutor.getInstance().enqueue(request);
            // The related-likes section starts its own load alongside the detail request.
            mOtherLikeLayout.load();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the bus is unregistered and the view is destroyed,
        // so a late response does not reach a fragment without views.
        RequestExecutor.getInstance().cancelByTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Null until the detail has been loaded. populateDetail, refreshGifts, refreshRelates, the
     * click handlers and the event handlers all read it.
     */
    AppDetailEntity appDetail;

    //填充详情页内容。
    void populateDetail() {
        // A response can arrive after the view has been destroyed; then getView() is null and
        // nothing is touched.
        if (getView() == null) {
            return;
        }

        mViewFlipper.setDisplayedChild(0);

        getView().getViewTreeObserver().addOnGlobalLayoutListener(new FragmentLayoutListener(this));

        mLayoutTitle.setTransparency(255);


        // The icon is only requested when the URL is non-empty; otherwise the view keeps whatever
        // placeholder it has.
        if (!TextUtils.isEmpty(appDetail.icon)) {
            mIvIcon.setImageURI(Uri.parse(appDetail.icon));
        }
        mTvTitle.setText(appDetail.name);
        mLayoutTitle.setTitle(appDetail.name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImagesRecycler.setLayoutManager(layoutManager);
        screenshotAdapter = new ScreenshotAdapter(hostActivity, appDetail.screenshots);
        mImagesRecycler.setAdapter(screenshotAdapter);

        mTvDesc.setExpandableText(appDetail.description);
        mTvUpdateDesc.setExpandableText(appDetail.news);

        // rating arrives as a String. A null or non-numeric value makes parseFloat throw; the
        // exception is caught and printed, and the bar keeps its previous rating.
        try {
            mRatingBar.setRating(Float.parseFloat(appDetail.rating));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the line as dl_alias, the download suffix, a separator, then fileSize formatted
        // as a short human-readable size for the host's locale.
        String downloads = appDetail.dl_alias + "人下载 | " + Formatter.formatShortFileSize(hostActivity, appDetail.fileSize);
        mTvDlNumber.setText(downloads);

        // 版本更新
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // updateDate is in seconds. Multiplying by the long literal 1000L converts to milliseconds
        // in long arithmetic, so large values do not overflow int.
        Date date = new Date(appDetail.updateDate * 1000L);
        String update_date = format.format(date);
        mTvUpdateVersion.setText("版本: " + appDetail.version + " 日期: " + update_date);

        mTvAuthor.setText("开发者: " + appDetail.sellerName);

        // Category and download callback are set before the optional performAction below, so an
        // automatic download uses them.
        mDLButton.setCategory(tag);
        mDLButton.setEntity(appDetail);
        mDLButton.setDownloadCallback(new AddDownloadListener(this));

        refreshRelates();

        Drawable drawable;
        // Status code 0 gives a yellow icon, 2 a green checked icon, and any other value gray.
        // setBounds is needed because setCompoundDrawables draws with the drawable's current
        // bounds, which would otherwise be empty.
        if (appDetail.app_safety == 0) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_yellow);
        } else if (appDetail.app_safety == 2) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_checked_green);
        } else {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_gray);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvSafety.setCompoundDrawables(drawable, null, null, null);

        // Same mapping for the no-ads status, except that code 2 shows the blue checked icon.
        if (appDetail.no_adv == 0) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_yellow);
        } else if (appDetail.no_adv == 2) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_checked_blue);
        } else {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_gray);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvNoad.setCompoundDrawables(drawable, null, null, null);


        if (appDetail.official == 0) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_yellow);
        } else if (appDetail.official == 2) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_checked_blue);
        } else {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_gray);
        }

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvOfficial.setCompoundDrawables(drawable, null, null, null);

        if (autoDownload) {
            mDLButton.performAction();
        }

        refreshGifts();
        // The box starts checked when FavoritesManager already holds this app; later changes
        // arrive through onEventMainThread(AppEvent).
        mFavCheckBox.setState(FavoritesManager.getInstance().contains(appDetail) ? SubmitState.enableChecked : SubmitState.disableChecked);
        mFavCheckBox.setStateListener(new DownloadCheckListener(this));
    }

    /**
     * Shows at most the first three gifts. For example, 5 cards give showSize 3 and rows for
     * indices 0 to 2, and 2 cards give 2 rows. A null or empty list hides the whole section.
     * onClickAppGift adds the rows from index 3 on.
     */
    final void refreshGifts() {
        if (appDetail.cards != null && appDetail.cards.size() > 0) {
            mLayoutGift.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            int showSize = appDetail.cards.size() >= 3 ? 3 : appDetail.cards.size();
            for (int i = 0; i < showSize; i++) {
                addGiftView(inflater, i);
            }
        } else {
            mLayoutGift.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates one gift row with attachToRoot false, so mLayoutGift's layout params apply, then
     * fills it from cards.get(i). The row is appended at the end of mLayoutGift, so callers must
     * add cards in index order for child positions to line up with card indices.
     */
    private void addGiftView(LayoutInflater inflater, int i) {

        View view = inflater.inflate(R.layout.fragment_app_detail_gift_item, mLayoutGift, false);
        TextView name = (TextView) ViewFinder.findChildView(view, R.id.underline_tv_title);
        TextView percent = (TextView) ViewFinder.findChildView(view, R.id.percentage_tv);
        TextView date = (TextView) ViewFinder.findChildView(view, R.id.tv_desc);
        SimpleDraweeView iconView = (SimpleDraweeView) ViewFinder.findChildView(view, R.id.iv_icon);
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(view, R.id.pb_card);
        TextView status = (TextView) ViewFinder.findChildView(view, R.id.tv_card_status);

        AppGiftEntity appGift = appDetail.cards.get(i);
        name.setText(appGift.name);
        percent.setText(AppUtils.getString(R.string.total_percent, appGift.percentage));
        date.setText(AppUtils.getString(R.string.available_date, appGift.end_time));

        if (!TextUtils.isEmpty(appGift.icon)) {
            iconView.setImageURI(Uri.parse(appGift.icon));
        }
        progressBar.setProgress(appGift.percentage);

        // Status 1 means already claimed. Otherwise, percentage 0 means none are left, and any
        // other percentage is claimable and shown in a fixed opaque color.
        if (appGift.status == 1) {
            status.setText("已领");
            status.setTextColor(AppUtils.getColor2(R.color.appcolor));
        } else {
            if (appGift.percentage == 0) {
                status.setText("领光了");
                status.setTextColor(AppUtils.getColor2(R.color.appcolor));
            } else {
                status.setText("领号");
                status.setTextColor(0xff2ba2fe);
            }
        }

        view.setOnClickListener(new GiftClickListener(this, appGift));
        mLayoutGift.addView(view);
    }

    //根据安全、无广告、官方状态设置图标。
    private void updateSafetyIcons() {
        Drawable drawable;
        if (appDetail.app_safety == 0) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_yellow);
        } else if (appDetail.app_safety == 2) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_checked_green);
        } else {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_gray);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvSafety.setCompoundDrawables(drawable, null, null, null);

        if (appDetail.no_adv == 0) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_yellow);
        } else if (appDetail.no_adv == 2) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_checked_blue);
        } else {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_gray);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvNoad.setCompoundDrawables(drawable, null, null, null);


        if (appDetail.official == 0) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_yellow);
        } else if (appDetail.official == 2) {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_checked_blue);
        } else {
            drawable = AppUtils.getDrawable2(R.drawable.ic_app_detail_check_gray);
        }

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvOfficial.setCompoundDrawables(drawable, null, null, null);
    }

    //显示相关应用。
    final void refreshRelates() {
        if (appDetail.relates.size() == 0) {
            mLayoutReleatesHeader.setVisibility(View.GONE);
            mLayoutFourApp.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < appDetail.relates.size(); i++) {
                ViewGroup view = (ViewGroup) mLayoutFourApp.getChildAt(i);
                if (i < appDetail.relates.size()) {
                    ViewGroup viewItem = (ViewGroup) LayoutInflater.from(hostActivity).inflate(R.layout.fragment_app_detail_grid_item, mLayoutFourApp, false);
                    ViewGroup.LayoutParams params = viewItem.getLayoutParams();
                    //间隙为5份
                    params.width = (AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.simple_grid_divider) * 5) / 4;
                    mLayoutFourApp.addView(viewItem, params);

                    AppResEntity resEntity = appDetail.relates.get(i);
                    SimpleDraweeView pic = ButterKnife.findById(viewItem, R.id.iv_icon);
                    TextView name = ButterKnife.findById(viewItem, R.id.underline_tv_title);
                    DLButton downloadBtn = ButterKnife.findById(viewItem, R.id.download_btn);

                    // The icon is made square, with each side equal to the download button's
                    // width, so icon and button line up in each column.
                    pic.getLayoutParams().height = downloadBtn.getLayoutParams().width;
                    pic.getLayoutParams().width = downloadBtn.getLayoutParams().width;

                    pic.setOnClickListener(new ResEntityClickListener(this, resEntity));

                    if (!TextUtils.isEmpty(resEntity.icon)) {
                        pic.setImageURI(Uri.parse(resEntity.icon));
                    }
                    name.setText(resEntity.name);
                    // Each item's download button is bound to that related app's entity, not to
                    // the page's app.
                    downloadBtn.setEntity(resEntity);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.button_reload, R.id.retry_btn})
    public void onClickReload() {
        isLoaded();
    }

    @OnClick({R.id.layout_desc})
    public void onClickLayoutDesc() {
        if (!mTvDesc.isExpanded() && !mTvDesc.isAnimating()) {
            mIvDescArrow.animate().rotation(180).setDuration(300).start();
            mTvDesc.expandAnimated();
        } else if (mTvDesc.isExpanded() && !mTvDesc.isAnimating()) {
            mIvDescArrow.animate().rotationBy(180).rotation(0).setDuration(300).start();
            mTvDesc.collapseAnimated();
        }
    }

    @OnClick({R.id.layout_update})
    public void onClickLayoutUpdate() {
        if (!mTvUpdateDesc.isExpanded() && !mTvUpdateDesc.isAnimating()) {
            mIvUpdateDescArrow.animate().rotation(180).setDuration(300).start();
            mTvUpdateDesc.expandAnimated();
        } else if (mTvUpdateDesc.isExpanded() && !mTvUpdateDesc.isAnimating()) {
            mIvUpdateDescArrow.animate().rotationBy(180).rotation(0).setDuration(300).start();
            mTvUpdateDesc.collapseAnimated();
        }
    }

    @OnClick({R.id.underline_tv_title})
    public void onClickBack() {
        hostActivity.finish();
    }

    @OnClick(R.id.setnet_setting_btn)
    public void onClickSetNet() {
        AppLauncher.openNetworkSettings(hostActivity);
    }

    @OnClick(R.id.layout_app_releates_header)
    public void onClickReleates() {
        String name = appDetail.sellerName;
        String id = appDetail.id;
        MobclickAgent.onEvent(hostActivity, "open_app_relates");
        Intent intent = new Intent();
        intent.putExtra("id",
                "/relates" + "/" + id + "?");
        intent.putExtra("title", name);

        BackActivity.startWithIntent(hostActivity, intent, AppSimpleListFragment.class);
    }

    @OnClick(R.id.layout_app_gift_header)
    void onClickAppGift() {
        giftExpanded = !giftExpanded;
        if (giftExpanded) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            for (int i = 3; i < appDetail.cards.size(); i++) {
                addGiftView(inflater, i);
            }

            mIvGiftArrow.setImageResource(R.drawable.ic_app_detail_arrow_top);

        } else {
            // 保留标题和默认显示的前三个礼包
            if (appDetail.cards.size() > 3) {
                mLayoutGift.removeViews(4, appDetail.cards.size() - 3);
            }

            mIvGiftArrow.setImageResource(R.drawable.ic_app_detail_arrow_bottom);
        }
    }

    @OnClick(R.id.layout_slide_back_tip)
    public void onClickSlideTip() {
        mLayoutSlideTip.setVisibility(View.GONE);
    }

    /**
     * Marks the matching gift as claimed in the data and, if its row currently exists, updates
     * that row's label. A row hidden by a collapsed list is skipped here but shows the claimed
     * label when addGiftView rebuilds it from status 1. The loop stops at the first matching id.
     */
    public void onEventMainThread(GiftClaimedEvent event) {
        if (appDetail.cards == null) {
            return;
        }

        String issueId = event.getGiftId();

        for (int i = 0; i < appDetail.cards.size(); i++) {
            AppGiftEntity gift = appDetail.cards.get(i);
            if (gift.id.equals(issueId)) {
                gift.status = 1;
                // 礼包视图的下标比礼包下标多1
                if (mLayoutGift.getChildCount() > i + 1) {
                    TextView status = (TextView) mLayoutGift.getChildAt(i + 1).findViewById(R.id.tv_card_status);
                    status.setText("已领");
                    status.setTextColor(AppUtils.getColor2(R.color.appcolor));
                }
                return;
            }
        }
    }

    public void onEventMainThread(AppEvent event) {
        // Events are ignored until the detail has loaded.
        if (appDetail == null) {
            return;
        }
        // Delete-all and delete-local refresh events pass for every page; any other type applies
        // only when its ids include this app.
        if (event.type != FavoriteEventType.REFRESH_DELETE_ALL
                && event.type != FavoriteEventType.REFRESH_DELETE_LOCAL) {
            if (event.ids == null || !event.ids.contains(appDetail.id)) {
                return;
            }
        }

        switch (event.type) {
            case ADD_SUCCESS:
                // notify carries the outcome. When true, the box is checked; on failure, it is
                // reverted to unchecked and a failure toast is shown.
                if (event.notify) {
                    mFavCheckBox.updateState(SubmitState.enableChecked, false);
                    // 前三次收藏成功时弹出提示对话框
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    int count = preferences.getInt("add_favorites", 0);
                    if (count < 3) {
                        // commit writes synchronously, so the count is stored before the dialog
                        // shows; the dialog appears while the stored count is 0, 1 or 2, and a
                        // toast appears after that.
                        preferences.edit().putInt("add_favorites", ++count).commit();
                        AddFavoritesDialogFragment.newInstance().show(getFragmentManager(), "AddFavoritesDialogFragment");
                    } else {
                        ToastUtils.show(getActivity(), R.string.add_fav_success, Toast.LENGTH_SHORT);
                    }
                } else {
                    mFavCheckBox.updateState(SubmitState.disableChecked, false);
                    ToastUtils.show(getActivity(), R.string.add_fav_failed, Toast.LENGTH_SHORT);
                }
                break;
            case DEL_SUCCESS:
                // A successful delete leaves the box unchecked; a failed one restores the checked
                // state.
                mFavCheckBox.updateState(event.notify ? SubmitState.disableChecked : SubmitState.enableChecked, false);
                ToastUtils.show(getActivity(), event.notify ? R.string.cancel_fav_success : R.string.cancel_fav_failed, Toast.LENGTH_SHORT);
                break;
            case REFRESH_SUCCESS:
                // Re-reads membership from FavoritesManager after a refresh, instead of trusting
                // the event's content.
                if (FavoritesManager.getInstance().contains(appDetail)) {
                    mFavCheckBox.updateState(SubmitState.enableChecked, false);
                } else {
                    mFavCheckBox.updateState(SubmitState.disableChecked, false);
                }
                break;
        }
    }

}
