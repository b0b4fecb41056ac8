package cn.garnera.tool.market.service;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;

/**
 * 完全自定义的推送消息处理服务（AppContext 通过 PushAgent.setPushIntentServiceClass 设置）。
 */
public class PushMessageService extends UmengBaseIntentService {

    /**
     * 一条推送消息，JSON 在 MESSAGE_BODY 中。
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
    }
}
