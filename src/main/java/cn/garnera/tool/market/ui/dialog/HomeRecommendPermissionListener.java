/*
 * Runs when the user accepts the storage-permission prompt from the recommendation dialog. It asks
 * the dialog's host activity for WRITE_EXTERNAL_STORAGE with request code 100, so the answer
 * arrives in that activity's permission callback; the call is skipped below API 23.
 */
package cn.garnera.tool.market.ui.dialog;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class HomeRecommendPermissionListener implements ButtonClickListener {
  final HomeRecommendDialog dialog;

  HomeRecommendPermissionListener(HomeRecommendDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(BaseDialog dialog) {
    final String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    if(Build.VERSION.SDK_INT >= 23) ActivityCompat.requestPermissions(this.dialog.getActivity(), permissions, 100);
  }
}
