/*
 * Callback for the Umeng push registration started in AppContext.onCreate. A successful
 * registration logs the device token through AppLogger, and a failure is ignored. It holds the
 * AppContext passed at construction.
 */
package cn.garnera.tool.market;

import cn.garnera.lib.util.AppLogger;

import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {
    final AppContext appContext;

    PushRegisterCallback(AppContext ctx) {
        appContext = ctx;
    }

    @Override
    public final void onSuccess(String deviceToken) {
        AppLogger.warn("IUmengRegisterCallback, onSuccess deviceToken: " + deviceToken);
    }

    @Override
    public final void onFailure(String errorCode, String message) {
    }
}
