/*
 * Shows the download state of one app entry as a button and turns clicks into download actions.
 * setEntity, or attaching to a window, looks up the DownloadManager task for the entity's URL.
 * updateState then picks one of five looks: installed, finished, downloading, paused or default.
 * Each look sets a background, a label and a click listener built around this button. While
 * attached, the button is registered on the default EventBus, so download, item and package-change
 * events re-run updateState on the main thread. performAction starts, opens or resumes work
 * depending on the current task and installed package.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.ApkDownloadTaskBuilder;
import cn.garnera.tool.market.download.ApkInfo;
import cn.garnera.tool.market.download.DownloadEvent;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.download.DownloadState;
import cn.garnera.tool.market.download.TaskState;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.ItemEvent;
import cn.garnera.tool.market.ui.drawable.RoundProgressDrawable;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.update.PackageChangeEvent;
import cn.garnera.tool.market.utils.Navigator;
import cn.garnera.tool.market.utils.RoundDrawableUtil;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class DLButton extends Button {
  /**
   * Hold the pair last passed to updateState. The DownloadEvent and ItemEvent handlers compare
   * incoming tasks to this field by identity.
   */
  ApkDownloadTask task;
  AppResEntity entity;
  private View anchorView;
  private String category;
  private ActionCallback downloadCallback;
  /**
   * Installed package found by the last updateState, or null. It picks between the update and
   * download labels, and when set it makes performAction do nothing for an existing task.
   */
  private PackageInfo packageInfo;

  public DLButton(Context context) {
    this(context, null);
  }

  public DLButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void updateState(AppResEntity entity, ApkDownloadTask task) {
    this.entity = entity;
    this.task = task;

    // The package to check is the entity id, unless a completed task carries a valid APK, in which
    // case that APK's own package name is used.
    String pkg = this.entity != null ? entity.id : null;
    if (this.task != null && this.task.isComplete()) {
      ApkInfo apkInfo = task.getApkInfo();
      if (apkInfo != null && apkInfo.isValid()) {
        pkg = apkInfo.getPackageName();
      }
    }

    // The installed look applies only when the installed versionCode is at least the entity's
    // version_code. For example, installed 5 against 6 falls through; with no task, showOpenState
    // then shows the update label because packageInfo is set.
    packageInfo = InstalledPackageCache.getInstance().getPackageInfo(pkg);
    // 当前已安装
    if (packageInfo != null && packageInfo.versionCode >= entity.version_code) {
      showInstalledState();
    }

    // 任务不等于空的时候
    else if (this.task != null) {
      // Checked in order: finished first, then downloading or running. Any other task counts as
      // paused.
      if (this.task.isFinished()) {
        showInstallState();
      }
      else if (this.task.isDownloading() || this.task.isRunning()) {
        showProgressState();
      }
      else {
        showPausedState();
      }
    }

    // 以上条件都不满足, 显示默认的'下载'状态
    else {
      showOpenState();
    }
  }

  /**
   * 当前任务未开始下载, 或被删除掉任务, 则显示为下载安装状态
   */
  private void showOpenState() {
    setBackgroundDrawable(RoundDrawableUtil.createRoundDrawable(0xff4dcf90, 0xff45ba81, AppUtils.dipToPx(2)));
    if (packageInfo != null) {
      setText(R.string.dl_button_update);
    } else {
      setText(R.string.dl_button_download);
    }
    // Each look replaces the click listener, so a click always acts on the look shown last.
    setOnClickListener(new DLButtonDownloadListener(this));
  }

  /**
   * Builds the same pressed and normal progress selector that showPausedState builds inline, in
   * the same two colors as showOpenState.
   */
  private static Drawable createBlueDrawable(float progress) {
    StateListDrawable selector = new StateListDrawable();
    RoundProgressDrawable normal = new RoundProgressDrawable(0xff4dcf90, AppUtils.dipToPx(2), progress);
    RoundProgressDrawable pressed = new RoundProgressDrawable(0xff45ba81, AppUtils.dipToPx(2), progress);
    // The pressed entry goes first because a StateListDrawable uses the first matching entry, and
    // the empty state set matches any state.
    selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
    selector.addState(new int[]{}, normal);
    return selector;
  }

  /**
   * 当前apk已被安装则显示为 打开/启动 状态
   */
  private void showInstalledState() {
    setText(R.string.dl_button_open);
    setBackgroundDrawable(RoundDrawableUtil.createRoundDrawable(0xffffaf14, 0xffe59d12, AppUtils.dipToPx(2)));
    setOnClickListener(new DLButtonShowListener(this));
  }

  /**
   * 当前任务已经完成, 则显示为 安装 状态
   */
  private void showInstallState() {
    // A finished task shows one of two retry labels, depending on whether it reports itself
    // resumable. Clicks go to DLButtonRetryListener.
    if (task.isResumable()) {
      setText(R.string.dl_button_retry2);
    } else {
      setText(R.string.dl_button_retry);
    }
    setBackgroundDrawable(RoundDrawableUtil.createRoundDrawable(0xff2ba2fe, 0xff2791e4, AppUtils.dipToPx(2)));
    setOnClickListener(new DLButtonRetryListener(this));
  }

  private void showPausedState() {
    setBackgroundDrawable(RoundDrawableUtil.createRoundDrawable(0xff4dcf90, 0xff45ba81, AppUtils.dipToPx(2)));
    float progress = task.getProgress();
    StateListDrawable selector = new StateListDrawable();
    RoundProgressDrawable normal = new RoundProgressDrawable(0xff4dcf90, AppUtils.dipToPx(2), progress);
    RoundProgressDrawable pressed = new RoundProgressDrawable(0xff45ba81, AppUtils.dipToPx(2), progress);
    selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
    selector.addState(new int[]{}, normal);
    // This progress selector replaces the plain rounded background set above, so both pressed and
    // normal looks keep the progress fill.
    setBackgroundDrawable(selector);

    setText(R.string.dl_button_paused);
    setOnClickListener(new DLButtonResumeListener(this));
  }

  private static Drawable createOrangeDrawable(float progress) {
    StateListDrawable selector = new StateListDrawable();
    RoundProgressDrawable normal = new RoundProgressDrawable(0xfffa584c, AppUtils.dipToPx(2), progress);
    RoundProgressDrawable pressed = new RoundProgressDrawable(0xffe14f44, AppUtils.dipToPx(2), progress);
    selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
    selector.addState(new int[]{}, normal);
    return selector;
  }

  private void showProgressState() {
    setBackgroundDrawable(RoundDrawableUtil.createRoundDrawable(0xfffa584c, 0xffe14f44, AppUtils.dipToPx(2)));
    // The progress selector is the background that remains. The label depends on whether the task
    // is running.
    setBackgroundDrawable(createOrangeDrawable(task.getProgress()));
    if (task.isRunning()) {
      setText(R.string.dl_button_pause);
    } else {
      setText(R.string.dl_button_resume2);
    }

    setOnClickListener(new DLButtonTaskListener(this));
  }

  /**
   * Requires a non-null entity. Checks run in order: network connectivity first, then on API 23
   * and above the external storage write permission. A missing permission shows a dialog whose
   * positive button goes to DLButtonPermissionRequester, and no download starts.
   */
  final void startDownload() {
    if (!NetworkMonitor.getInstance().isConnected()) {
     ToastUtils.show(getContext(), R.string.toast_no_network, Toast.LENGTH_SHORT);
    } else if (Build.VERSION.SDK_INT >= 23 && !AppUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
      MessageDialog messageDialog = new MessageDialog(getContext());
      messageDialog.setMessage(AppUtils.getStringById(R.string.toast_storage_permission_denied));
      messageDialog.addPositiveButton(new DLButtonPermissionRequester(this));
      messageDialog.show();
    } else {
      String name = entity.name + ".apk";
      int state = TaskState.IDLE;
      // The file name is the entity name plus .apk. A null path is reported as not enough storage,
      // and no task is added.
      String filepath = DownloadManager.allocateFilePath(name);
      if (filepath != null) {
        MobclickAgent.onEvent(AppContext.getInstance(), "AddDownloadTask");
        ApkDownloadTaskBuilder builder = new ApkDownloadTaskBuilder();
        builder.setFilePath(filepath);
        builder.setUrl(entity.url);
        // The tag joins id and version code, each followed by an ampersand. For example, id
        // com.example.app and version 12 give com.example.app&12&.
        builder.setTag(entity.id + "&" + entity.version_code + "&");
        builder.setName(entity.name);
        builder.setIcon(entity.icon);
        builder.setExtra2(entity.id);
        builder.setSelfRun(entity.selfrun);
        builder.setCategory(category);
        DownloadManager.getInstance().addTask(builder.build());
        // After the task is queued, the optional callback runs. If an anchor view is set, a
        // floating icon starts from that view's position on screen.
        if (downloadCallback != null) {
          downloadCallback.onAction();
        }
        if (anchorView != null) {
          int[] points = new int[2];
          anchorView.getLocationOnScreen(points);
          Navigator.showFloatingImage(getContext(), Uri.parse(entity.icon), points[0], points[1]);
        }

      } else {
        ToastUtils.show(getContext(), R.string.toast_storage_no_enough, Toast.LENGTH_SHORT);
      }
    }
  }

  /**
   * 打开或安装已下载的apk文件
   */
  final void openDownloadedFile() {
    // Requires a non-null task. An existing file goes to Navigator.installApp. A missing file
    // brings up a dialog asking whether to download again, and its positive button is handled by
    // DLButtonPermissionCallback.
    File file = new File(task.getFilePath());
    if (file.exists()) {
      Navigator.installApp(getContext(), task, true);
    } else {
      MessageDialog messageDialog = new MessageDialog(getContext());
      messageDialog.setTitleText("提示");
      messageDialog.setMessage("该下载文件已经丢失, 需要重新下载吗?");
      messageDialog.setNegativeText("取消");
      messageDialog.addPositiveButton(new DLButtonPermissionCallback(this));
      messageDialog.show();
    }
  }

  /**
   * When the network is connected, resumes the task through DownloadManager.resumeTask and redraws
   * the progress look right away, without waiting for an event.
   */
  final void cancelDownload() {
    if (!NetworkMonitor.getInstance().isConnected()) {
      ToastUtils.show(getContext(), R.string.toast_no_network, Toast.LENGTH_SHORT);
    } else {
      DownloadManager.getInstance().resumeTask(task);
      setBackgroundDrawable(BitmapUtils.createRoundRectSelector(0xfffa584c, 0xffe14f44, AppUtils.dipToPx(2)));
      setBackgroundDrawable(createOrangeDrawable(task.getProgress()));
      if (task.isRunning()) {
        setText(R.string.dl_button_pause);
      } else {
        setText(R.string.dl_button_resume2);
      }
    }
  }

  /**
   * With no task, a download starts. With a task and an installed package, nothing happens. With
   * no installed package, a finished task opens its file, an active one is left alone, and any
   * other is resumed through cancelDownload.
   */
  public final void performAction() {
    if (task == null) {
      startDownload();
    }
    else if (packageInfo == null) {
      if (task.isFinished()) {
        openDownloadedFile();
      }
      else if (task.isDownloading() || task.isRunning()) {
      }
      else {
        cancelDownload();
      }
    }
  }

  public final void setAnchorView(View view) {
    anchorView = view;
  }

  /**
   * @param entity 当前需要绑定的实体
   */
  public final void setEntity(AppResEntity entity) {
    // The entity must be non-null. Its URL finds any existing task, which may be null.
    ApkDownloadTask task = DownloadManager.getInstance().findTaskByUrl(entity.url);
    // 更新为初始状态，
    updateState(entity, task);
  }

  public final void setDownloadCallback(ActionCallback downloadCallback) {
    this.downloadCallback = downloadCallback;
  }

  public final void setCategory(String category) {
    this.category = category;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration is paired with unregister in onDetachedFromWindow. The refresh below picks up
    // task changes made while the button was detached.
    EventBus.getDefault().register(this);
    if (entity != null) {
      ApkDownloadTask task = DownloadManager.getInstance().findTaskByUrl(entity.url);
      updateState(entity, task);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  public void onEventMainThread(DownloadEvent event) {
    if (entity == null) return;

    int type = event.getType();
    int ADD = DownloadState.ADDED;
    int ERROR = DownloadState.FAILED;

    ApkDownloadTask task = (ApkDownloadTask) event.getTask();
    // ADDED and REMOVED events are matched by URL because this.task may still be null or refer to
    // another task. Other event types refresh only when the event carries this very task instance.
    if (type == DownloadState.ADDED) {
      AppLogger.warn("DownloadEvent Add", new Object[0]);
      if (entity.url.equals(task.getUrl())) {
        updateState(entity, task);
      }
    } else if (type == DownloadState.REMOVED) {
      if (entity.url.equals(task.getUrl())) {
        // A removed task drops back to the no-task looks: installed, update or download.
        updateState(entity, null);
      }
    } else if (task == this.task) {
      updateState(this.entity, this.task);
    }
  }

  public void onEventMainThread(ItemEvent event) {
    ApkDownloadTask task = (ApkDownloadTask) event.getItem();
    // For its own task, a resumable one only swaps the label to the second retry text. Otherwise
    // setEntity looks the task up again and redraws the whole state.
    if (task == this.task) {
      if (task.isResumable()) {
        setText(R.string.dl_button_retry2);
      } else {
        setEntity(this.entity);
      }
    }
  }

  public void onEventMainThread(PackageChangeEvent event) {
    // 尚未绑定实体时忽略安装事件
    if (this.entity == null) return;

    PackageInfo packageInfo = event.getPackageInfo();
    // A change to the package named by the entity id re-runs updateState with the current task,
    // which queries InstalledPackageCache again.
    if (packageInfo.packageName.equals(this.entity.id)) {
      updateState(this.entity, this.task);
    }
  }
}
