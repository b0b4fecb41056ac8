package cn.garnera.tool.market.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.umeng.message.UmengBaseIntentService;

import cn.garnera.tool.market.entity.PushEntity;
import cn.garnera.tool.market.entity.PushUpdateEntity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.fragment.MainFragment;
import cn.garnera.tool.market.utils.ShortcutUtils;

/**
 * 完全自定义的推送消息处理服务（AppContext 通过 PushAgent.setPushIntentServiceClass 设置）。
 */
public class PushMessageService extends UmengBaseIntentService {

    /**
     * 一条推送消息，JSON 在 MESSAGE_BODY 中。
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra(MESSAGE_BODY);
        try {
            Gson gson = new Gson();
            PushEntity push = gson.fromJson(body, PushEntity.class);
            if (push == null) {
                return;
            }
            // 市场自身的更新带有版本、下载地址和 md5
            if (push.action == PushUpdateEntity.PUSH_ACTION_MARKET_UPDATE) {
                push = gson.fromJson(body, PushUpdateEntity.class);
            }
            // 点击通知打开主界面，由 MainFragment 执行推送的动作
            Intent notifyIntent = new Intent(context, MainActivity.class);
            notifyIntent.putExtra(MainFragment.KEY_PUSH, push);
            notifyIntent.putExtra(HostActivity.EXTRA_CLASS_NAME, MainFragment.class.getName());
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShortcutUtils.showNotification(push, notifyIntent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
