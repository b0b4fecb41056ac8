package cn.garnera.tool.market.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * 自动安装辅助服务：安装或卸载前由 beginInstall() 预备，之后在系统安装界面上自动点击。
 */
public class TSHelperService extends AccessibilityService {

    /**
     * 最近一次预备自动安装的时间，0 表示未预备。
     */
    static long installBeginTime = 0;

    /**
     * 预备一次自动安装（或卸载），在打开系统安装界面之前调用。
     */
    public static void beginInstall() {
        installBeginTime = System.currentTimeMillis();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
