package cn.garnera.tool.market.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.PendingIntent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import cn.garnera.lib.util.PreferenceStore;

/**
 * 微信抢红包辅助服务。
 */
public class EnvelopeService extends AccessibilityService {

    /** 通知里的红包文字 */
    private static final String ENVELOPE_TEXT = "[微信红包]";
    /** 聊天窗口里红包的“领取红包”，红包弹窗的“開”按钮 */
    private static final String[] OPEN_TEXTS = {"领取红包", "開", "开"};
    /** 拆开后的红包详情页 */
    private static final String DETAIL_TEXT = "红包详情";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // 红包助手界面上的开关
        if (!PreferenceStore.getBoolean2("wxin_config", "open", false)) {
            return;
        }
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            if (event.getText().toString().contains(ENVELOPE_TEXT)
                    && event.getParcelableData() instanceof Notification) {
                PendingIntent intent = ((Notification) event.getParcelableData()).contentIntent;
                try {
                    if (intent != null) {
                        intent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        if (find(root, DETAIL_TEXT) != null) {
            performGlobalAction(GLOBAL_ACTION_BACK);
            return;
        }
        for (String text : OPEN_TEXTS) {
            AccessibilityNodeInfo node = find(root, text);
            // 文字本身不可点时点它所在的可点击区域
            while (node != null && !node.isClickable()) {
                node = node.getParent();
            }
            if (node != null) {
                node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                return;
            }
        }
    }

    /**
     * 在界面树中找文字为 text 的节点
     */
    private static AccessibilityNodeInfo find(AccessibilityNodeInfo node, String text) {
        if (node == null) {
            return null;
        }
        if (node.getText() != null && text.equals(node.getText().toString().trim())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = find(node.getChild(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
