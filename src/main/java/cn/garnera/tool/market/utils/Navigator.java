/*
 * Static entry points that open the app's screens: each passes a fragment class, and sometimes an
 * Intent with string-keyed extras, to a host activity such as BackActivity or MainActivity, and
 * many log a named MobclickAgent analytics event first. Some methods build two-button dialogs and
 * wire the buttons to this package's listener classes, which dismiss the dialog and may open
 * another screen. showFloatingImage adds an image to the window, which FloatAnimUpdateListener
 * moves and FloatRemoveListener later detaches, and installApp hands installation to
 * QuickInstallTask. The class has no fields, so calls share no state and need no order.
 */
package cn.garnera.tool.market.utils;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.entity.market.SplashAdEntity;
import cn.garnera.tool.market.ui.activity.AppUpdateActivity;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.fragment.AboutFragment;
import cn.garnera.tool.market.ui.fragment.AppDetailFragment;
import cn.garnera.tool.market.ui.fragment.AppRichListFragment;
import cn.garnera.tool.market.ui.fragment.AppSimpleListFragment;
import cn.garnera.tool.market.ui.fragment.AppUpdateFragment;
import cn.garnera.tool.market.ui.fragment.ClassifyCenterFragment;
import cn.garnera.tool.market.ui.fragment.DownloadFragment;
import cn.garnera.tool.market.ui.fragment.EventFragment;
import cn.garnera.tool.market.ui.fragment.FeedbackFragment;
import cn.garnera.tool.market.ui.fragment.GiftCenterFragment;
import cn.garnera.tool.market.ui.fragment.HongbaoFragment;
import cn.garnera.tool.market.ui.fragment.MainFragment;
import cn.garnera.tool.market.ui.fragment.MyGift2Fragment;
import cn.garnera.tool.market.ui.fragment.SearchFragment;
import cn.garnera.tool.market.ui.fragment.SettingFragment;
import cn.garnera.tool.market.ui.fragment.WebPageFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountBindFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountFavoritesFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountLoginFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountPwdProtectFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountSafeFragment;
import cn.garnera.tool.market.ui.fragment.account.AccountSettingFragment;
import cn.garnera.tool.market.ui.fragment.account.AgreementFragment;
import cn.garnera.tool.market.ui.fragment.account.FixPwdFragment;
import cn.garnera.tool.market.ui.fragment.account.QQAuthFragment;
import cn.garnera.tool.market.ui.fragment.account.RegisterFragment;
import cn.garnera.tool.market.ui.fragment.account.UserConfirmFragment;
import cn.garnera.tool.market.ui.fragment.account.ValidateMobileFragment;
import cn.garnera.tool.market.ui.fragment.RecyclerListFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishFragment;
import cn.garnera.tool.market.ui.fragment.TopicListFragment;
import cn.garnera.tool.market.ui.fragment.optimize.AddProgressWhiteListFragment;
import cn.garnera.tool.market.ui.fragment.optimize.AutostartFragment;
import cn.garnera.tool.market.ui.fragment.optimize.MemoryOptimizeFragment;
import cn.garnera.tool.market.ui.fragment.optimize.ProgressWhiteListFragment;
import cn.garnera.tool.market.ui.fragment.optimize.StorageOptimizeFragment;
import cn.garnera.tool.market.ui.fragment.optimize.UninstallAppFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 导航。用于启动各界面
 */
public final class Navigator {
    /**
     * 打开修改密码界面
     */
    private static void openFixPwd(Context ctx) {
        // start2 passes only the fragment class, so the screen gets no extras; methods that need
        // arguments build an Intent and use startWithIntent instead.
        BackActivity.start2(ctx, FixPwdFragment.class);
    }

    /**
     * 打开卸载软件界面
     */
    private static void openUninstallApp(Context ctx) {
        // Same no-argument BackActivity pattern as openFixPwd, and like several other methods here
        // it logs no analytics event.
        BackActivity.start2(ctx, UninstallAppFragment.class);
    }

    /**
     * 打开自启管理界面
     */
    private static void openAutostart(Context ctx) {
        BackActivity.start2(ctx, AutostartFragment.class);
    }

    /**
     * 打开存储优化界面
     *
     * @param ctx
     */
    private static void openStorageOptimize(Context ctx) {
        BackActivity.start2(ctx, StorageOptimizeFragment.class);
    }

    /**
     * 打开内存优化界面
     *
     * @param ctx
     */
    private static void openMemoryOptimize(Context ctx) {
        BackActivity.start2(ctx, MemoryOptimizeFragment.class);
    }

    /**
     * 打开进程白名单界面
     *
     * @param ctx
     */
    private static void openProgressWhiteList(Context ctx) {
        BackActivity.start2(ctx, ProgressWhiteListFragment.class);
    }

    /**
     * 打开添加进程白名单界面
     *
     * @param ctx
     */
    private static void openAddProgressWhiteList(Context ctx) {
        BackActivity.start2(ctx, AddProgressWhiteListFragment.class);
    }

    /**
     * 显示跳转到应用设置的对话框
     */
    private static void showContactDialog(Context ctx) {
        // Inflates the shared two-button layout; the buttons are looked up in this content view
        // rather than in the dialog, so they can be found before the dialog is created.
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        View content = View.inflate(ctx, R.layout.dialog_alert_two_btn, null);
        alert.setView(content);
        Button ok = (Button) content.findViewById(R.id.yesBtn);
        Button cancel = (Button) content.findViewById(R.id.noBtn);
        AlertDialog dialog = alert.create();
        // The dialog is shown before the listeners are attached; each listener holds this dialog
        // instance so that a tap can dismiss it.
        dialog.show();

        // The yes button only closes the dialog.
        ok.setOnClickListener(new AlertDismissClickListener(dialog));

        // The no button closes the dialog and then passes this app's package name to
        // AppLauncher.openPackageSettings.
        cancel.setOnClickListener(new ServiceDialogClickListener(dialog, ctx));
    }

    /**
     * 打开微信红包界面
     */
    public static void openHongbao(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_weixin_hongbao");
        BackActivity.start2(ctx, HongbaoFragment.class);
    }

    /**
     * 打开确认资料（修改密码界面）
     *
     * @param ctx
     * @param mode  传递的模式：确认资料/修改密码
     * @param qs_id 传递的安全问题ID集合
     */
    public static void openUserConfirm(Context ctx, int mode, ArrayList<String> qs_id) {
        Intent i = new Intent();
        // mode is stored as an int under confirm_type, so the receiver must read it with that same
        // key and type.
        i.putExtra("confirm_type", mode);
        // The questions extra is added only when qs_id is non-null, so the receiving fragment must
        // cope with the key being absent.
        if (qs_id != null) {
            i.putExtra("questions", qs_id);
        }

        BackActivity.startWithIntent(ctx, i, UserConfirmFragment.class);
    }


    /**
     * 弹出对话框
     *
     * @param ctx
     * @param listener
     */
    private static void showDismissDialog(Context ctx, DialogInterface.OnDismissListener listener) {
        // Builds the same two-button dialog as showContactDialog, but the no button uses
        // ServiceAlertClickListener and the caller is told about every dismissal.
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        View content = View.inflate(ctx, R.layout.dialog_alert_two_btn, null);
        alert.setView(content);
        Button ok = (Button) content.findViewById(R.id.yesBtn);
        Button cancel = (Button) content.findViewById(R.id.noBtn);
        final AlertDialog dialog = alert.create();
        dialog.show();

        // Yes only dismisses, and that still runs the dismiss listener set below.
        ok.setOnClickListener(new AlertDismissListener(dialog));

        cancel.setOnClickListener(new ServiceAlertClickListener(dialog, ctx));
        // Although it is set after show(), any later dismissal, whether from either button or a
        // back press, reaches the caller's listener through DismissListenerWrapper; listener must
        // be non-null because the wrapper calls it without a check.
        dialog.setOnDismissListener(new DismissListenerWrapper(listener));
    }

    /**
     * 添加悬浮图片
     *
     * @param ctx    Context
     * @param uri    图标 Uri
     * @param pX     起始位置X
     * @param pY     起始位置Y
     */
    public static void showFloatingImage(Context ctx, Uri uri, int pX, int pY) {
        // Uses the WindowManager of the given context, so the image is added as a separate window
        // rather than into a layout.
        final WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        final SimpleDraweeView imageView = new SimpleDraweeView(ctx);
        // The placeholder colour fills the 64dp square until the image at uri has loaded.
        imageView.getHierarchy().setPlaceholderImage(new ColorDrawable(AppUtils.getColor2(R.color.bg_listitem)));
        com.facebook.drawee.generic.RoundingParams rp = new com.facebook.drawee.generic.RoundingParams();
        rp.setRoundAsCircle(false);
        rp.setCornersRadius((float) AppUtils.dipToPx(4));
        imageView.setImageURI(uri);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        // FLAG_LAYOUT_IN_SCREEN places the window against the whole screen, which matches the
        // screen-width target that the update listener computes.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        params.x = pX;
        params.y = pY;
        params.width = AppUtils.dipToPx(64);
        params.height = AppUtils.dipToPx(64);
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, so pX and pY
        // must be given in that same space.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The view is added before the animation starts; FloatRemoveListener takes it off the
        // window once the animation ends.
        manager.addView(imageView, params);

        // The animated value runs from 0 to 1 and serves as the fraction of both the path and the
        // shrink.
        final ValueAnimator animator = ValueAnimator.ofFloat(0.f, 1.f);

        // 位移插值器
        final BounceInterpolator interpolator = new BounceInterpolator();
        // BounceInterpolator keeps values within 0..1 but makes the fraction bounce near the end,
        // so the image bounces at its target.
        animator.setInterpolator(interpolator);

        // Base duration in milliseconds for a path as long as the screen diagonal; it is rescaled
        // below before use.
        int duration = 2500;

        // The listener keeps this same params object and rewrites its x and y on every frame.
        animator.addUpdateListener(new FloatAnimUpdateListener(
                animator, params, pX, pY, manager, imageView));

        // 动画结束后，需要将它从 window manager 上移除
        animator.addListener(new FloatRemoveListener(manager, imageView));

        // 时长按移动距离与屏幕对角线之比缩放
        duration = (int) (Math.sqrt(Math.pow(AppUtils.getScreenWidth() - pX, 2) + Math.pow(pY, 2)) * duration
                / Math.sqrt(Math.pow(AppUtils.getScreenWidth(), 2) + Math.pow(AppUtils.getScreenHeight(), 2)));
        // The distance from the start point to the top-right screen corner is divided by the
        // screen diagonal and multiplied by 2500. For example, on a 1080x1920 screen with pX = 540
        // and pY = 960, the distance is about 1101 px and the diagonal about 2203 px, giving 1250
        // ms.
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 安装应用
     *
     * @param ctx
     * @param task
     */
    public static void installApp(Context ctx, ApkDownloadTask task, boolean runInBackground) {
        // Does nothing when the task reports its app as already installed, and in that case no
        // event is logged.
        if (!task.isInstalled()) {
            MobclickAgent.onEvent(ctx, "openInstallApp");

            // The install work, which may run a root shell command, is handed to
            // ThreadHelper.runInBackground instead of running on the calling thread.
            ThreadHelper.runInBackground(new QuickInstallTask(task, ctx, runInBackground));
        }
    }

    /**
     * 启动应用主界面
     *
     * @param ctx
     */
    private static void openAppMain(Context ctx, SplashAdEntity splashAdEntity) {
        MobclickAgent.onEvent(ctx, "open_app_main_page");
        Intent i = new Intent();
        // Intent.putExtra only accepts Serializable or Parcelable objects, so SplashAdEntity must
        // be one of them; a null entity is stored as a null extra.
        i.putExtra("ad", splashAdEntity);
        MainActivity.startWithIntent(ctx, i, MainFragment.class);
    }

    /**
     * 启动应用详情
     *
     * @param ctx
     * @param id  应用id
     */
    public static void openAppDetail(Context ctx, String id) {
        MobclickAgent.onEvent(ctx, "openAppResDetail");
        Intent i = new Intent();
        // The app id goes under the id key, the same key that openAppDetailWithTag and
        // openAppDetailDownload use for AppDetailFragment.
        i.putExtra("id", id);
        BackActivity.startWithIntent(ctx, i, AppDetailFragment.class);
    }

    /**
     * 启动应用详情
     *
     * @param ctx
     * @param id  应用id
     * @param tag UT来源
     */
    public static void openAppDetailWithTag(Context ctx, String id, String tag) {
        MobclickAgent.onEvent(ctx, "openAppResDetail");
        Intent i = new Intent();
        i.putExtra("id", id);
        // tag adds a source label alongside id; both detail methods log the same openAppResDetail
        // event.
        i.putExtra("tag", tag);
        BackActivity.startWithIntent(ctx, i, AppDetailFragment.class);
    }

    /**
     * 启动富媒体版应用列表
     *
     * @param ctx
     * @param tag
     * @param id
     */
    public static void openAppRichList(Context ctx, String tag, String id, String positionTag) {
        MobclickAgent.onEvent(ctx, "openAppRichList");
        Intent i = new Intent();
        i.putExtra("id", id);
        // The tag parameter is stored as the title extra, while positionTag goes under
        // position_tag.
        i.putExtra("title", tag);
        i.putExtra("position_tag", positionTag);
        BackActivity.startWithIntent(ctx, i, AppRichListFragment.class);
    }

    /**
     * 修改密码等设置
     *
     * @param ctx
     * @param questions 安全问题
     * @param question1 当前设置的问题1
     * @param question2 当前设置的问题2
     * @param type      操作的安全问题顺序
     */
    public static void openPwdProtect(Context ctx, ArrayList<String> questions, int question1,
                                      int question2, int type) {
        Intent i = new Intent();
        // The full question list and the two currently chosen indices go to the fragment together;
        // type says which of the two questions is being changed.
        i.putExtra("questions", questions);
        i.putExtra("question1", question1);
        i.putExtra("question2", question2);
        i.putExtra("type", type);
        BackActivity.startWithIntent(ctx, i, AccountPwdProtectFragment.class);
    }

    /**
     * 打开应用市场（主界面）
     */
    public static void openMarket(Context ctx) {
        // Delegates to openMainPage, so it logs the same open_app_main_page event that openAppMain
        // also uses.
        openMainPage(ctx);
    }

    /**
     * 打开应用主界面
     *
     * @param ctx
     */
    public static void openMainPage(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_app_main_page");
        // Starts MainActivity with MainFragment and no extras, unlike openAppMain, which passes
        // the splash ad.
        MainActivity.start(ctx, MainFragment.class);
    }

    /**
     * 打开搜索界面
     *
     * @param ctx
     * @param def_hint_word 默认的hint词条
     */
    public static void openSearch(Context ctx, String def_hint_word) {
        MobclickAgent.onEvent(ctx, "openSearch");
        Intent i = new Intent();
        // def_hint_word is passed through exactly as given, including when it is null.
        i.putExtra("def_hint_word", def_hint_word);
        BackActivity.startWithIntent(ctx, i, SearchFragment.class);
    }

    /**
     * 打开应用分类
     *
     * @param ctx
     * @param categoryName 分类名
     * @param categoryId   分类ID
     */
    public static void openAppCategory(Context ctx, String categoryName, String categoryId) {
        MobclickAgent.onEvent(ctx, "open_app_category");
        Intent i = new Intent();
        // The id extra carries a request path, not a raw id: category 12 gives /applist?id=12.
        // openAppRelates sends a different path to the same fragment.
        i.putExtra("id", "/applist?id=" + categoryId);
        i.putExtra("title", categoryName);
        BackActivity.startWithIntent(ctx, i, AppSimpleListFragment.class);
    }

    /**
     * 打开应用升级
     *
     * @param ctx
     */
    public static void openAppUpdate(Context ctx) {
        MobclickAgent.onEvent(ctx, "openAppUpdate");
        AppUpdateActivity.start(ctx, AppUpdateFragment.class);
    }

    /**
     * 打开应用详情并开始下载
     *
     * @param ctx
     * @param id  应用id
     */
    private static void openAppDetailDownload(Context ctx, String id) {
        MobclickAgent.onEvent(ctx, "openAppResDetail");
        Intent i = new Intent();
        i.putExtra("id", id);
        // dl=true is the only difference from openAppDetail; it marks that the detail screen
        // should start downloading.
        i.putExtra("dl", true);
        BackActivity.startWithIntent(ctx, i, AppDetailFragment.class);
    }

    /**
     * 打开新的网页
     *
     * @param ctx
     * @param title 标题
     * @param url   网页URL
     */
    public static void openWebPage(Context ctx, String title, String url) {
        Intent i = new Intent();
        i.putExtra("title", title);
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        i.putExtra("url", url);
        BackActivity.startWithIntent(ctx, i, WebPageFragment.class);
    }

    /**
     * 打开账号管理界面
     *
     * @param ctx
     */
    public static void openAccount(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_account_page");
        BackActivity.start2(ctx, AccountFragment.class);
    }

    /**
     * 打开验证手机画面
     *
     * @param ctx
     * @param number 手机号码
     */
    private static void openValidateMobile(Context ctx, String number) {
        Intent i = new Intent();
        // type 2 marks the mode that carries a phone number; openValidateMobileBind uses type 1
        // and sends no number.
        i.putExtra("type", 2);
        i.putExtra("number", number);
        BackActivity.startWithIntent(ctx, i, ValidateMobileFragment.class);
    }

    /**
     * 打开应用关联列表
     *
     * @param title 关联tag
     * @param id    关联id
     */
    private static void openAppRelates(Context ctx, String title, String id) {
        MobclickAgent.onEvent(ctx, "open_app_relates");
        Intent i = new Intent();
        // Builds a path ending in ?, so id 42 gives /relates/42? for AppSimpleListFragment's id
        // extra.
        i.putExtra("id", "/relates/" + id + "?");
        i.putExtra("title", title);
        BackActivity.startWithIntent(ctx, i, AppSimpleListFragment.class);
    }


    /**
     * 打开登录画面
     *
     * @param ctx
     */
    public static void openAccountLogin(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_account_login_page");
        BackActivity.start2(ctx, AccountLoginFragment.class);
    }

    /**
     * 启动安装了的应用
     */
    private static void launchApp(Context ctx, String pkgName) {
        try {
            // Resolves and starts the launch intent through the application context rather than
            // ctx; getLaunchIntentForPackage adds FLAG_ACTIVITY_NEW_TASK, which such a start
            // needs.
            Intent intent = AppContext.getInstance().getPackageManager()
                    .getLaunchIntentForPackage(pkgName);
            AppContext.getInstance().startActivity(intent);
        } catch (Exception e) {
            // Any exception while resolving or starting the intent lands here: a long toast, then
            // the app's detail page, with the package name used as the detail id.
            Toast.makeText(ctx, R.string.load_installed_app_error, Toast.LENGTH_LONG)
                    .show();
            openAppDetail(ctx, pkgName);
        }
    }

    /**
     * 打开验证手机绑定画面
     *
     * @param ctx
     */
    public static void openValidateMobileBind(Context ctx) {
        Intent i = new Intent();
        // type 1 without a number extra selects the binding mode of ValidateMobileFragment.
        i.putExtra("type", 1);
        BackActivity.startWithIntent(ctx, i, ValidateMobileFragment.class);
    }

    /**
     * 打开安全课堂
     *
     * @param ctx Context
     */
    public static void openCourse(Context ctx) {
        Intent i = new Intent();
        i.putExtra("title", ctx.getString(R.string.account_safe_center_course));
        i.putExtra("url", "http://apk.appmarket.example/course/root.html");
        BackActivity.startWithIntent(ctx, i, WebPageFragment.class);
    }

    /**
     * 安全升级显示对话框
     */
    public static void showUpdateDialog(Context ctx) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
        // Uses the account-safety layout, whose title and button labels are replaced below.
        View content = View.inflate(ctx, R.layout.dialog_account_safe_update, null);
        TextView text = (TextView) content
                .findViewById(R.id.account_safe_dialog_title);
        text.setText(R.string.account_dialog_auth_bind);
        Button ok = (Button) content.findViewById(R.id.yesBtn);
        Button cancel = (Button) content.findViewById(R.id.noBtn);
        // The yes button is relabelled as cancel and the no button as the course link, so the
        // listeners below follow those labels, not the ids.
        ok.setText(R.string.btn_cancel);
        cancel.setText(R.string.account_safe_center_course);
        alert.setView(content);
        Dialog dialog = alert.create();
        dialog.show();

        // Looks up the same buttons again from content; this one only dismisses.
        content.findViewById(R.id.yesBtn).setOnClickListener(new DismissClickListener(dialog));

        // The course button dismisses first and then calls openCourse with the same context.
        content.findViewById(R.id.noBtn).setOnClickListener(new CourseDialogClickListener(dialog, ctx));
    }


    /**
     * 忽略更新列表
     */
    private static void openIgnoredUpdates(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_app_ignore_update");
        // Ignored updates are shown by RecyclerListFragment, hosted in BackActivity like most
        // screens here.
        BackActivity.start2(ctx, RecyclerListFragment.class);
    }

    /**
     * 下载管理
     *
     * @param ctx
     */
    private static void openDownload(Context ctx) {
        MobclickAgent.onEvent(ctx, "openDownload");
        // Download management has its own host, DownloadActivity.
        DownloadActivity.start(ctx, DownloadFragment.class);
    }

    /**
     * 打开独家首发
     *
     * @param ctx
     */
    private static void openFirstPublish(Context ctx) {
        MobclickAgent.onEvent(ctx, "openFirstPublish");
        BackActivity.start2(ctx, FirstPublishFragment.class);
    }

    /**
     * 打开礼包中心
     *
     * @param ctx
     */
    private static void openGiftCenter(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_gift_center");
        BackActivity.start2(ctx, GiftCenterFragment.class);
    }

    /**
     * 打开分类
     *
     * @param ctx
     */
    private static void openClassifyCenter(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_classify_center");
        BackActivity.start2(ctx, ClassifyCenterFragment.class);
    }

    /**
     * 打开我的礼包
     *
     * @param ctx
     */
    private static void openMyGift(Context ctx) {
        BackActivity.start2(ctx, MyGift2Fragment.class);
    }

    /**
     * 活动
     *
     * @param ctx
     */
    private static void openEvent(Context ctx) {
        MobclickAgent.onEvent(ctx, "openEvent");
        BackActivity.start2(ctx, EventFragment.class);
    }

    /**
     * 话题
     *
     * @param ctx
     */
    private static void openTopic(Context ctx) {
        MobclickAgent.onEvent(ctx, "openTopic");
        BackActivity.start2(ctx, TopicListFragment.class);
    }

    /**
     * 主界面设置
     */
    private static void openSetting(Context ctx) {
        MobclickAgent.onEvent(ctx, "openSetting");
        BackActivity.start2(ctx, SettingFragment.class);
    }

    /**
     * 关于画面
     *
     * @param ctx
     */
    private static void openAbout(Context ctx) {
        BackActivity.start2(ctx, AboutFragment.class);
    }

    /**
     * 问题反馈画面
     *
     * @param ctx
     */
    private static void openFeedback(Context ctx) {
        BackActivity.start2(ctx, FeedbackFragment.class);
    }

    /**
     * QQ认证、绑定融合界面
     *
     * @param ctx
     */
    private static void openQQAuth(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_qq_auth_page");
        BackActivity.start2(ctx, QQAuthFragment.class);
    }

    /**
     * 打开第三方绑定
     *
     * @param ctx
     * @param name QQ昵称, openid / accessToken: QQ授权凭证
     */
    public static void openAccountBind(Context ctx, String name, String openid, String accessToken) {
        Intent i = new Intent();
        // The keys come from AccountBindFragment's own constants, so the sender and the receiver
        // use the same names.
        i.putExtra(AccountBindFragment.ARG_NAME, name);
        i.putExtra(AccountBindFragment.ARG_OPENID, openid);
        i.putExtra(AccountBindFragment.ARG_ACCESS_TOKEN, accessToken);
        BackActivity.startWithIntent(ctx, i, AccountBindFragment.class);
    }

    /**
     * 打开注册画面
     *
     * @param ctx
     */
    private static void openRegister(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_account_register_page");
        BackActivity.start2(ctx, RegisterFragment.class);
    }

    /**
     * 打开《服务条款》画面
     *
     * @param ctx
     */
    private static void openAgreement(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_account_agreement_page");
        BackActivity.start2(ctx, AgreementFragment.class);
    }

    /**
     * 账号设置画面
     *
     * @param ctx
     */
    private static void openAccountSetting(Context ctx) {
        MobclickAgent.onEvent(ctx, "open_account_setting_page");
        BackActivity.start2(ctx, AccountSettingFragment.class);
    }


    /**
     * 打开账号安全画面
     *
     * @param ctx
     */
    private static void openAccountSafe(Context ctx) {
        // Unlike the neighbouring account screens, opens without logging an event.
        BackActivity.start2(ctx, AccountSafeFragment.class);
    }

    /**
     * 打开我的收藏画面
     *
     * @param ctx
     */
    private static void openFavorites(Context ctx) {
        BackActivity.start2(ctx, AccountFavoritesFragment.class);
    }
}
