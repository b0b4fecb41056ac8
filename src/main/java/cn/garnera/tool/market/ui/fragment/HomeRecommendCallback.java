/*
 * Turns a recommended-apps response into a dialog. The result is cast to ServerResponse, apps
 * already installed are dropped, and at most nine are kept. The dialog is shown only while the
 * fragment is not stopped. Errors do nothing.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.ui.dialog.HomeRecommendDialog;
import cn.garnera.tool.market.utils.ShortcutUtils;

import java.util.ArrayList;
import java.util.List;

final class HomeRecommendCallback implements ResponseCallback {
    final MainHomeFragment fragment;

    HomeRecommendCallback(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    private void showRecommendDialog(ServerResponse<ArrayList<AppResEntity>> response) {
        if (response.status == 0 && response.data != null && response.data.size() > 0) {
            List<AppResEntity> dataList = new ArrayList<>();
            // The scan ends once nine apps are collected. For example, with 15 entries of which
            // the 2nd and 4th are installed, entries 1 to 11 are scanned, and 9 are kept.
            for (int i = 0; i < response.data.size() && dataList.size() < 9; i++) {
                AppResEntity entity = response.data.get(i);
                if (!ShortcutUtils.isPackageInstalled(entity.id)) {
                    dataList.add(entity);
                }
            }
            // If every app is installed, the list stays empty and no dialog appears. The isStopped
            // check keeps the dialog off a fragment that is no longer in the started state.
            if (dataList.size() > 0 && !this.fragment.isStopped()) {
                HomeRecommendDialog.newInstance(dataList).show(this.fragment.getFragmentManager(), "HomeRecommendDialog");
            }
        }
    }

    @Override
    public final void onResponse(int statusCode, Object result) {
        showRecommendDialog((ServerResponse) result);
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
