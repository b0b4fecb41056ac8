package cn.garnera.tool.market.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import de.greenrobot.event.EventBus;

import cn.garnera.tool.market.event.UpdateEvent;

/**
 * 自动安装辅助服务：安装或卸载前由 beginInstall() 预备，之后在系统安装界面上自动点击。
 */
public class TSHelperService extends AccessibilityService {

    /**
     * 系统安装界面上依次点击的按钮：安装、下一步、完成（卸载确认为“确定”）
     */
    private static final String[] STEP_BUTTONS = {"安装", "下一步"};
    private static final String[] LAST_BUTTONS = {"完成", "确定"};

    /**
     * 最近一次预备自动安装的时间，0 表示未预备。
     */
    static long installBeginTime = 0;

    /**
     * 预备后超过这段时间（毫秒）仍未走完安装界面则失效，用户取消安装后不会再替用户点击。
     */
    private static final long INSTALL_TIMEOUT = 2 * 60 * 1000L;

    /**
     * 预备一次自动安装（或卸载），在打开系统安装界面之前调用。
     */
    public static void beginInstall() {
        installBeginTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // 设置界面据此刷新“自动安装”开关并记下状态
        EventBus.getDefault().post(new UpdateEvent());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        EventBus.getDefault().post(new UpdateEvent());
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (installBeginTime == 0 || root == null
                || SystemClock.elapsedRealtime() - installBeginTime > INSTALL_TIMEOUT) {
            return;
        }
        for (String text : STEP_BUTTONS) {
            if (click(root, text)) {
                return;
            }
        }
        for (String text : LAST_BUTTONS) {
            if (click(root, text)) {
                installBeginTime = 0;
                return;
            }
        }
    }

    /**
     * 在界面树中找文字为 text 的可点击按钮并点击它
     */
    private static boolean click(AccessibilityNodeInfo node, String text) {
        if (node == null) {
            return false;
        }
        if (node.isClickable() && node.isEnabled() && node.getText() != null
                && text.equals(node.getText().toString().trim())) {
            return node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (click(node.getChild(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInterrupt() {
    }
}
