/*
 * Processes the home update-time response. It compares the server's "active" and "home" times with
 * the copy saved under "red_dot". It raises a red-dot flag for each newer time, saves the new
 * entity and posts a BaseEvent when a flag was raised. finishLoading runs on success, on a
 * non-zero status and on error.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.HomeUpdateTimeEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.event.BaseEvent;

import de.greenrobot.event.EventBus;

final class HomeUpdateTimeCallback implements ResponseCallback {
    final MainHomeFragment fragment;

    HomeUpdateTimeCallback(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    private void handleUpdateTime(ServerResponse<HomeUpdateTimeEntity> response) {
        if (response.status == 0) {
            // The saved copy must be read before putObject below overwrites it; otherwise the
            // comparison would always see equal times.
            HomeUpdateTimeEntity saved = PreferenceStore.getObject("red_dot", "home_update_time", HomeUpdateTimeEntity.class);
            this.fragment.updateTimeEntity = response.data;
            AppLogger.debug("active time = %d, home time = %d", Long.valueOf(this.fragment.updateTimeEntity.active), Long.valueOf(this.fragment.updateTimeEntity.home));
            PreferenceStore.putObject("red_dot", "home_update_time", this.fragment.updateTimeEntity);
            // show red dots when the server times are newer than the stored ones
            boolean changed;
            // The active flag is set when nothing was saved, or when the server time is strictly
            // greater. For example, saved 100 and new 120 sets it; new 100 does not.
            if (saved != null && this.fragment.updateTimeEntity.active <= saved.active) {
                changed = false;
            } else {
                PreferenceStore.putBoolean("red_dot", "red_dot_active", true);
                changed = true;
            }
            // The same rule applies to the home time. With no saved copy both flags are set. Flags
            // are only ever set to true here, never cleared.
            if (saved == null || this.fragment.updateTimeEntity.home > saved.home) {
                PreferenceStore.putBoolean("red_dot", "red_dot_home", true);
                changed = true;
            }
            if (changed) {
                EventBus.getDefault().post(new BaseEvent());
            }
        }
        // Outside the status check, so loading ends even when the server reports a non-zero
        // status.
        this.fragment.finishLoading();
    }

    @Override
    public final void onResponse(int statusCode, Object result) {
        handleUpdateTime((ServerResponse) result);
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.fragment.finishLoading();
    }
}
