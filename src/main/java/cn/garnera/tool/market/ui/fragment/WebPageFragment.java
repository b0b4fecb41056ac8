/*
 * Hosts a WebView page and keeps its app download and install buttons in step with native state.
 * onCreateView sets up the WebView, exposes two JavaScript bridges, loads the URL or restores
 * saved state, and registers with EventBus; onDestroyView unregisters. Login, app-resource,
 * package-change and download events arrive on the main thread. notifyTaskStatus turns them into
 * calls to the page's iToolsTaskNotify function. Tasks and page buttons name an app by a resid of
 * the form "package&versionCode&", which notifyTaskInstallState splits back apart.
 */
package cn.garnera.tool.market.ui.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.JSInterface.AccountJS;
import cn.garnera.tool.market.JSInterface.JsCallJava;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadEvent;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadState;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.event.AppResEvent;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.ui.widget.controller.WebPageBottomApp;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.update.PackageAction;
import cn.garnera.tool.market.update.PackageChangeEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebPageFragment extends HostActivityFragment {

    /**
     * Argument keys read through getArgument in onCreateView.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL   = "url";

    @Bind(R.id.global_web_view_progress)
    ProgressBar mProgressBar;

    @Bind(R.id.global_web_view_web_view)
    WebView mWebView;

    @Bind(R.id.global_title_tv_title)
    TextView mTvTitle;

    @Bind(R.id.fragment_web_page_layout_app)
    WebPageBottomApp mLayoutApp;

    private String title;
    /**
     * Rewritten by each UserInfoEvent, so every later login appends a further sessionId to the
     * already extended URL.
     */
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = (String) getArgument(ARG_TITLE);
        url = (String) getArgument(ARG_URL);

        View contentView = inflater.inflate(R.layout.fragment_web_page, null);
        ButterKnife.bind(this, contentView);

        mTvTitle.setText(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // addJavascriptInterface exposes each object to page scripts as a global named by the
        // second argument, here "external" and "accountjs".
        mWebView.addJavascriptInterface(new JsCallJava(hostActivity), "external");// 添加支持作为应用的JS支持
        mWebView.addJavascriptInterface(new AccountJS(),"accountjs");
        mWebView.setDownloadListener(new WebDownloadListener(this));
        mWebView.setWebViewClient(new WebViewClientImpl(this));
        mWebView.setWebChromeClient(new WebChromeClientImpl(this));

        // Restoring brings back the saved history and current page instead of reloading the
        // original url, so back navigation survives recreation.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            mWebView.loadUrl(url);
        }

        // Registered only after the views are bound, because every event handler touches mWebView
        // or mLayoutApp.
        EventBus.getDefault().register(this);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.global_title_tv_title})
    void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is told about the fragment's pause and resume so it can suspend and resume
        // its own processing.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the back/forward list into the same bundle that onCreateView later passes to
        // restoreState.
        mWebView.saveState(outState);
    }

    /**
     * Back steps through the WebView history first, and only the first page falls through to the
     * host's handling.
     */
    @Override
    public final boolean onBackPressed() {
        boolean isHandled = false;
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            isHandled = true;
        } else {
            isHandled = super.onBackPressed();
        }
        return isHandled;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UserInfoEvent event) {
        // Events without user info, such as a logout, leave the page as it is.
        if (event.getUserInfo() == null) {
            return;
        }
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("sessionId=").append(event.getUserInfo().getSessionId());

        url = builder.toString();
        mWebView.loadUrl(url);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AppResEvent event) {
        // Reveals the bottom app bar and fills it with the resource carried by the event.
        mLayoutApp.setVisibility(View.VISIBLE);
        mLayoutApp.bindApp(event.getResource());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PackageChangeEvent event) {
        int action = event.getAction();
        PackageInfo pi = event.getPackageInfo();

        // Installs and replacements switch the button to "open". For any other action, a completed
        // download matching the exact package and version turns it back to "success", and
        // otherwise to "cancel". For example, package com.x at version 12 gives the resid
        // "com.x&12&".
        if (action == PackageAction.ADDED
                || action == PackageAction.REPLACED) {
            notifyTaskStatus("download", "open", pi.packageName + "&" + pi.versionCode + "&");//安装完成，改按钮状态
            return;
        }
        boolean isPaused = false;
        List<DownloadTask> tasks = DownloadManager.getInstance().getTasks();
        for (DownloadTask task : tasks) {
            if (task.isComplete() && task.getTitle().equals(pi.packageName + "&" + pi.versionCode + "&")) {
                notifyTaskStatus("download", "success", task.getTitle());
                isPaused = true;
                break;
            }
        }
        if (!isPaused) {
            notifyTaskStatus("download", "cancel", pi.packageName + "&" + pi.versionCode + "&");
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = event.getTask();
        // PENDING sends nothing to the page, while STARTED and RESUMED both report "running".
        if (event.getType() == DownloadState.PENDING) {
            // no status is sent to the page for this state
        } else if (event.getType() == DownloadState.STARTED) {
            notifyTaskStatus("download", "running", task.getTitle());
        } else if (event.getType() == DownloadState.SUCCESS) {
            notifyTaskStatus("download", "success", task.getTitle());
        } else if (event.getType() == DownloadState.RESUMED) {
            notifyTaskStatus("download", "running", task.getTitle());
        } else if (event.getType() == DownloadState.PAUSED || event.getType() == DownloadState.STOPPED) {
            // A pause or stop caused by cancelling is treated like a deletion and reports install
            // state instead of "pause".
            if (task.isCancelled()) {
                notifyTaskInstallState(task);
            } else {
                notifyTaskStatus("download", "pause", task.getTitle());
            }
        } else if (event.getType() == DownloadState.DELETED) {
            notifyTaskInstallState(task);
        }
    }

    private void notifyTaskInstallState(DownloadTask task) {
        // "com.x&12&".split("&") yields ["com.x", "12"] because trailing empty strings are
        // dropped. If the version part fails to parse, versionCode stays 0.
        String[] p = task.getTitle().split("&");
        String pkgName = p[0];
        int versionCode = 0;
        try {
            versionCode = Integer.parseInt(p[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PackageInfo pi = InstalledPackageCache.getInstance().getPackageInfo(pkgName);
        // Compares the installed version with the task's version. Installed 10 against task 12
        // gives "update", and equal versions give "open". Not installed, or installed higher,
        // gives "cancel".
        if (pi != null && pi.versionCode < versionCode) {//检测到有新版本
            notifyTaskStatus("download", "update", task.getTitle());
        } else if (pi != null && pi.versionCode == versionCode) {
            notifyTaskStatus("download", "open", task.getTitle());//安装完成，改按钮状态
        } else {
            notifyTaskStatus("download", "cancel", task.getTitle());
        }
    }

    private void notifyTaskStatus(String code, String status, String resid) {
        // Wraps the three fields in a one-element array, for example
        // [{"code":"download","status":"open","resid":"com.x&12&"}].
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("status", status);
            object.put("resid", resid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        array.put(object);

        // The JSON text goes in unquoted, so the page function receives an actual array rather
        // than a string, run by loading a javascript: URL.
        String command = String.format("javascript: iToolsTaskNotify(%s)", array.toString());
        AppLogger.warn("iTools", command);
        mWebView.loadUrl(command);
    }
}
