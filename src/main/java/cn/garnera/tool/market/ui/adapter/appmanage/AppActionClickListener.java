package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.TaskRecord;
import cn.garnera.tool.market.utils.shell.RootManager;

/**
 * Action button of an autostart row. A row of the enabled list disables every receiver the scan
 * found for the app, a row of the disabled list enables them again. The change runs through the
 * root shell in the background; on success the row moves to the other list.
 */
final class AppActionClickListener implements View.OnClickListener {
    final AppSectionAdapter adapter;
    final TaskRecord app;
    final boolean enabled;

    AppActionClickListener(AppSectionAdapter adapter, TaskRecord app, boolean enabled) {
        this.adapter = adapter;
        this.app = app;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        final View button = view;
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean done = true;
                for (String receiver : app.task.componentStates.keySet()) {
                    // Quoted, because nested class names hold '$'.
                    String command = (enabled ? "pm disable '" : "pm enable '") + app.path + "/" + receiver + "'";
                    done &= RootManager.runCommand(command).isSuccess();
                }
                final boolean success = done;
                ThreadHelper.postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        button.setEnabled(true);
                        if (!success) {
                            ToastUtils.show(adapter.context, R.string.fail, Toast.LENGTH_SHORT);
                            return;
                        }
                        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                        for (Map.Entry<String, Integer> entry : app.task.componentStates.entrySet()) {
                            entry.setValue(state);
                        }
                        app.task.allDisabled = enabled;
                        // userApps holds the enabled list and systemApps the disabled one.
                        if (enabled) {
                            adapter.userApps.remove(app);
                            adapter.systemApps.add(0, app);
                        } else {
                            adapter.systemApps.remove(app);
                            adapter.userApps.add(0, app);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
