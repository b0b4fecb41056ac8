/*
 * Network callback for the recommended-games request: on a successful response it appends the
 * returned entries to the activity's recommendation list and refreshes that view.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class GameListListener implements ResponseCallback {

    final MyGameActivity activity;

    GameListListener(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {

    }

    @Override
    public final void onResponse(int requestCode, Object response) {
        // The cast relies on the response having been parsed into this generic shape; any other
        // type throws ClassCastException.
        ServerResponse<ArrayList<AppResEntity>> data =
                (ServerResponse<ArrayList<AppResEntity>>) response;
        // Status 0 marks success, and other statuses leave the list untouched; entries are
        // appended, so a repeated response adds them again.
        if (data.status == 0) {
            activity.recommendList.addAll(data.data);
            activity.refreshRecommendedGames();
        }
    }
}
