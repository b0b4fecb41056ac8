/*
 * Shows a gift page in a WebView above a header for the gift's app, which has an icon, a name, a
 * size line and a download button. Arguments supply the title, the page URL and an AppGiftEntity.
 * EventBus events for downloads, login and package changes are turned into calls to the page's
 * iToolsTaskNotify function. Each call reports a status for a resource id of the form
 * "package&versionCode&". WebView state is saved and restored across recreation, and the lifecycle
 * is forwarded to the WebView. The fragment registers on the bus in onCreateView and unregisters
 * in onDestroyView and again in onDestroy.
 */
package cn.garnera.tool.market.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.JSInterface.AccountJS;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadEvent;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadState;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.ui.widget.controller.DLButton;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.update.PackageAction;
import cn.garnera.tool.market.update.PackageChangeEvent;
import cn.garnera.tool.market.utils.Navigator;

import de.greenrobot.event.EventBus;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼包详情
 */
public class GiftDetailFragment extends HostActivityFragment {
    /**
     * Argument keys read in onCreateView; EXTRA_APP_INFO must hold an AppGiftEntity, which
     * onCreateView dereferences right away.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_APP_INFO = "app_info";
    @Bind(R.id.view_flipper)
    ViewFlipper mViewFlipper;

    @Bind(R.id.progress)
    ProgressBar mProgressBar;

    @Bind(R.id.web_view)
    WebView mWebView;

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.iv_icon)
    SimpleDraweeView mIvIcon;

    @Bind(R.id.tv_main)
    TextView mTvMain;

    @Bind(R.id.tv_second)
    TextView mTvSecond;

    @Bind(R.id.btn_down)
    DLButton mBtnDown;

    private String title;
    private String url;
    private AppGiftEntity appInfo;
    private boolean loaded;

    /**
     * Reports whether a finished or cancelled task's package is installed. For the title
     * "com.x&12&", split gives ["com.x","12"]: an installed versionCode of 10 reports "update", 12
     * reports "open", and not installed reports "cancel". A missing or non-numeric second part is
     * caught and leaves versionCode at 0.
     */
    private void notifyInstallState(DownloadTask data){
        String packageName;
        int versionCode = 0;
        String[] parts = data.getTitle().split("&");
        packageName = parts[0];
        try {
            versionCode = Integer.parseInt(parts[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        PackageInfo pi = InstalledPackageCache.getInstance().getPackageInfo(packageName);
        // Any installed version newer than the task's also falls through to "cancel".
        if(pi!=null && pi.versionCode<versionCode){
            notifyJsTaskStatus("download", "update", data.getTitle());
        }else if(pi!=null && pi.versionCode==versionCode){
            notifyJsTaskStatus("download", "open", data.getTitle());
        }else{
            notifyJsTaskStatus("download", "cancel", data.getTitle());
        }
    }

    /**
     * Builds a one-element array such as
     * [{"code":"download","status":"running","resid":"com.x&12&"}] and runs it in the page through
     * a javascript: URL. The local url shadows the page URL field.
     */
    private void notifyJsTaskStatus(String code, String status, String resid) {
        JSONArray arr = new JSONArray();
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("status", status);
            o.put("resid", resid);
        }catch (Exception e){
            e.printStackTrace();
        }
        arr.put(o);
        String url = String.format("javascript: iToolsTaskNotify(%s)", arr.toString());
        AppLogger.warn("AppMarket", url);
        mWebView.loadUrl(url);
    }

    /**
     * Fills the header and download button the same way onCreateView does, copying the gift's app
     * fields into an AppResEntity for DLButton.
     */
    private void isLoaded(){
        mIvIcon.setImageURI(appInfo.icon);
        AppResEntity appRes = new AppResEntity();
        appRes.icon = appInfo.icon;
        appRes.name = appInfo.app_name;
        appRes.version_code = appInfo.version_code;
        appRes.id = appInfo.pkg;
        appRes.url = appInfo.url;
        mBtnDown.setEntity(appRes);
        mTvMain.setText(appInfo.app_name);
        mTvSecond.setText(String.format("%s下载 | %s", appInfo.dl_alias, Formatter.formatFileSize(hostActivity, appInfo.fileSize)));
    }

    /**
     * Applies the same WebView settings, "accountjs" bridge, download listener and clients as
     * onCreateView.
     */
    private void setupWebView(){
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        mWebView.addJavascriptInterface(new AccountJS(), "accountjs");
        mWebView.setDownloadListener(new GiftDetailDownloadListener(this));

        mWebView.setWebViewClient(new GiftDetailWebViewClient(this));

        mWebView.setWebChromeClient(new GiftDetailChromeClient(this));
    }

    /**
     * Back first steps through the WebView's history and only leaves the screen when there is
     * none.
     */
    @Override
    public final boolean onBackPressed() {
        if(mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @OnClick(R.id.lay_info)
    void onClickApp(){
        Navigator.openAppDetail(hostActivity, appInfo.pkg);
    }

    @OnClick(R.id.tv_title)
    void onClickTitle(){
        hostActivity.finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflating because url is needed for the clipboard and the first load.
        title = (String) getArgument(EXTRA_TITLE);
        url = (String) getArgument(EXTRA_URL);
        appInfo = (AppGiftEntity) getArgument(EXTRA_APP_INFO);
        ClipboardManager clipboard = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
        // The page URL is placed on the system clipboard every time the view is created.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, url));
        View view = inflater.inflate(R.layout.fragment_gift_detail, null);
        ButterKnife.bind(this, view);
        mTvTitle.setText(title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        mWebView.addJavascriptInterface(new AccountJS(), "accountjs");
        mWebView.setDownloadListener(new GiftDetailDownloadListener(this));

        mWebView.setWebViewClient(new GiftDetailWebViewClient(this));

        mWebView.setWebChromeClient(new GiftDetailChromeClient(this));

        // After recreation, the saved history is restored instead of reloading the first URL.
        if(savedInstanceState!=null){
            mWebView.restoreState(savedInstanceState);
        }else{
            mWebView.loadUrl(url);
        }

        // register with the event bus
        EventBus.getDefault().register(this);
        // appInfo is required here; a missing EXTRA_APP_INFO argument throws on this line.
        mIvIcon.setImageURI(appInfo.icon);
        AppResEntity appRes = new AppResEntity();
        appRes.icon = appInfo.icon;
        appRes.name = appInfo.app_name;
        appRes.version_code = appInfo.version_code;
        appRes.id = appInfo.pkg;
        appRes.url = appInfo.url;
        mBtnDown.setEntity(appRes);
        mTvMain.setText(appInfo.app_name);
        mTvSecond.setText(String.format("%s下载 | %s", appInfo.dl_alias, Formatter.formatFileSize(hostActivity, appInfo.fileSize)));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister from the event bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view stops events from calling into mWebView after it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Maps download states to page statuses: START and PROGRESS become "running", COMPLETE becomes
     * "success", and WAITING sends nothing. A PAUSE or STOP becomes "pause", or is checked as an
     * install state when the task was cancelled. INSTALL is checked the same way through
     * notifyInstallState.
     */
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask data = event.getTask();
        if(event.getType()==DownloadState.WAITING){
            // no notification for this state
        }else if(event.getType()==DownloadState.START){
            notifyJsTaskStatus("download", "running", data.getTitle());
        }else if(event.getType()==DownloadState.COMPLETE){
            notifyJsTaskStatus("download", "success", data.getTitle());
        }else if(event.getType()==DownloadState.PROGRESS){
            notifyJsTaskStatus("download", "running", data.getTitle());
        }else if(event.getType() == DownloadState.PAUSE || event.getType()==DownloadState.STOP){
            if(data.isCancelled()){
                notifyInstallState(data);
            }else{
                notifyJsTaskStatus("download", "pause", data.getTitle());
            }
        }else if(event.getType()==DownloadState.INSTALL){
            //安装状态
            notifyInstallState(data);
        }
    }

    /**
     * A null user means nothing to report. Otherwise the session id is added to the stored url
     * with '&' and the page reloads, so each later event adds another parameter.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (event.getUserInfo() == null) {
            return;
        }
        url += "&sessionId=" + event.getUserInfo().getSessionId();
        mWebView.loadUrl(url);
    }

    /**
     * An added or replaced package reports "open" for "package&versionCode&". For any other
     * action, a completed download task with that exact title reports "success", and if there is
     * none, "cancel".
     */
    public void onEventMainThread(PackageChangeEvent event) {
        int action = event.getAction();
        PackageInfo pi = event.getPackageInfo();
        if(action == PackageAction.ADDED
                || action == PackageAction.REPLACED) {
            notifyJsTaskStatus("download", "open", pi.packageName+"&"+pi.versionCode+"&");
        }else{
            List<DownloadTask> tasks = DownloadManager.getInstance().getTasks();
            boolean hasFinish = false;
            for(DownloadTask task : tasks){
                if(task.isComplete() && task.getTitle().equals(pi.packageName+"&"+pi.versionCode+"&")){
                    notifyJsTaskStatus("download", "success", task.getTitle());
                    hasFinish = true;
                    break;
                }
            }
            if(!hasFinish){
                notifyJsTaskStatus("download", "cancel", pi.packageName+"&"+pi.versionCode+"&");
            }
        }
    }

    /**
     * Forwarded so the WebView pauses its own processing along with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Pairs with restoreState in onCreateView to bring back the WebView's history.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }
}
