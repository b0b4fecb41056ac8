/*
 * Splash screen that shows an ad image, fetches the ad list over the network, and leaves for the
 * main screen on a skip tap or a tap on a loaded ad. onCreateView hides the skip button and may
 * set a local placeholder image. It then restores the last cached ad from the "config" store,
 * starts the request, and schedules SplashAdShowRunnable two seconds later. adEntity and adLoaded
 * are shared with those helper classes. A tap on the ad does nothing until setUpTextView has set
 * adLoaded and adEntity is non-null.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.TypedRequest;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.SplashAdEntity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.widget.SkipView;
import cn.garnera.tool.market.utils.Navigator;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

public class SplashFragment extends HostActivityFragment {

    @Bind(R.id.fragment_splash_iv_ad)
    SimpleDraweeView mIvAd;

    @Bind(R.id.fragment_splash_btn_skip)
    SkipView mBtnSkip;

    public SplashAdEntity adEntity;
    boolean        adLoaded = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the layout's root params are
        // resolved for that parent.
        View contentView = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, contentView);

        // Hidden at first; this class itself never makes it visible again.
        mBtnSkip.setVisibility(View.GONE);
        mBtnSkip.setBackgroundDrawable(BitmapUtils.createOvalSelector());

        /**
         * 加载本地广告图
         */
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2017);
        calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
        calendar.set(Calendar.DATE, 12);
        // The placeholder is set only while the current time is before the calendar value built
        // above. Because that calendar keeps the current time of day, the cutoff on its day moves
        // with the clock.
        if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
        	GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(AppUtils.getResources());
        	GenericDraweeHierarchy hierarchy = builder.setPlaceholderImage(AppUtils.getDrawable2(R.drawable.ic_splash)).setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
        	mIvAd.setHierarchy(hierarchy);
        }
        
        // onClickAd checks this for null, so a missing cached ad only disables ad taps.
        adEntity = PreferenceStore.getObject("config", "ad_cache", SplashAdEntity.class);

        requestAdList();
        // The 2000 ms delay runs independently of the request, so the runnable may fire before or
        // after the ad list arrives.
        ThreadHelper.runDelayed(new SplashAdShowRunnable(this), 2000L);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels by the tag set in requestAdList, which is this fragment, so a pending ad request
        // is cancelled when the view goes away.
        RequestExecutor.getInstance().cancelByTag(this);
    }

    /**
     * Readies the shown ad: from now on a tap on the ad opens it.
     */
    void setUpTextView() {
        adLoaded = true;
    }

    @OnClick({R.id.fragment_splash_iv_ad})
    void onClickAd() {
        // Taps before setUpTextView has run, or with no ad entity, are ignored.
        if (adLoaded && adEntity != null) {
            MobclickAgent.onEvent(hostActivity, "open_app_main_page");

            Intent intent = new Intent();
            // The ad goes to the main screen as the intent extra "ad", so SplashAdEntity must be a
            // type an Intent extra can carry.
            intent.putExtra("ad", adEntity);
            MainActivity.startWithIntent(hostActivity, intent, MainFragment.class);
            // Finishing the splash activity keeps Back on the main screen from returning here.
            hostActivity.finish();
        }
    }

    @OnClick({R.id.fragment_splash_btn_skip})
    void onClickSkip() {
        Navigator.openMainPage(hostActivity);
        hostActivity.finish();
    }

    private void requestAdList() {
        // The type token supplies the generic List<SplashAdEntity> type, so the response is parsed
        // as a list rather than a raw type.
        Type   type    = new SplashAdListTypeToken(this).getType();
        TypedRequest<List<SplashAdEntity>> request = new TypedRequest<List<SplashAdEntity>>(type);
        request.setUrl("http://android.api.garnera.cn/topics/adlist");
        // The tag is the fragment itself, which matches the cancelByTag call in onDestroyView.
        request.setTag(this);
        request.setCallback(new SplashAdResultCallback(this));
        RequestExecutor.getInstance().enqueue(request);
    }

}
