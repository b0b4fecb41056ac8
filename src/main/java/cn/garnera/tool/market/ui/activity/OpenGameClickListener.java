/*
 * Click handler for one game entry in MyGameActivity. It records the "desk_my_game_open" analytics
 * event, then asks AppLauncher to open the app using the record's title field.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;

import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.selection.ScanRecord;

import com.umeng.analytics.MobclickAgent;

final class OpenGameClickListener implements View.OnClickListener {
    final MyGameActivity activity;
    final ScanRecord game;

    OpenGameClickListener(MyGameActivity activity, ScanRecord game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(activity, "desk_my_game_open");
        AppLauncher.openApp(activity, game.title);
    }
}
