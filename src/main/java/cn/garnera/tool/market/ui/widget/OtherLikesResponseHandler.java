/*
 * Fills an OtherLikesLayout from a server response: on success it keeps the first child, drops the
 * rest, and appends one inflated row per returned app with title, download count and size,
 * recommendation text, icon, download button and ApkTargetHelper targets; on failure or an empty
 * list it hides the layout.
 */
package cn.garnera.tool.market.ui.widget;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.ui.home.ApkTargetHelper;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

final class OtherLikesResponseHandler implements ResponseCallback {

  final OtherLikesLayout container;

  OtherLikesResponseHandler(OtherLikesLayout layout) {
    this.container = layout;
  }

  /**
   * Success means status 0 and a non-null, non-empty data list; anything else goes to
   * onError(null), which hides the container.
   */
  private void bindResponse(ServerResponse<ArrayList<AppResEntity>> response) {
    if (response.status == 0
        && response.data != null
        && response.data.size() > 0) {
      for (int i = 0; i < container.getChildCount(); i++) {
        View v = container.getChildAt(i);
        switch (i) {
          case 0:
            break;
          default:
            container.removeView(v);
            // Removing shifts later children down, so the index steps back to read the same
            // position again; with four children, the three after child 0 are removed one by one
            // at index 1.
            i--;
            break;
        }
      }

      for (int i = 0; i < response.data.size(); i++) {
        View childView = View.inflate(container.getContext(), R.layout.instance_other_likes_app, null);
        TextView titleTv = (TextView) childView.findViewById(R.id.tv_title);
        TextView fitlerTv = (TextView) childView.findViewById(R.id.tv_filter);
        TextView commendWordTv = (TextView) childView.findViewById(R.id.tv_commend_word);
        SimpleDraweeView icon = (SimpleDraweeView) childView.findViewById(R.id.icon_img);
        DLButton downloadBtn = (DLButton) childView.findViewById(R.id.btn_download);
        final AppResEntity appResEntity = response.data.get(i);
        downloadBtn.setEntity(appResEntity);
        titleTv.setText(appResEntity.name);
        fitlerTv.setText(appResEntity.dl_alias
            + AppUtils.getStringById(R.string.people_down_str)
            + " | "
            + Formatter.formatShortFileSize(container.getContext(), appResEntity.fileSize));
        commendWordTv.setText(appResEntity.c_word);
        icon.setImageURI(appResEntity.icon);
        ApkTargetHelper.bindApkTargets(childView, appResEntity);
        int targets = ApkTargetHelper.bindApkTargets(childView, appResEntity);
        // Title width is screen width minus 210 dp minus 22 dp per bound target; if those convert
        // to 630 and 66 pixels, two targets on a 1080-pixel screen leave 318.
        titleTv.setMaxWidth(
                AppUtils.getScreenWidth() - AppUtils.dipToPx(210) - targets * AppUtils.dipToPx(22));
        childView.setOnClickListener(new AppItemClickListener(this, appResEntity));
        // Only the last row gets this background selector.
        if (i == response.data.size() - 1) {
          childView.setBackgroundResource(R.drawable.list_item_nopadding_bg_selector);
        }

        container.addView(childView);
      }
      container.setVisibility(View.VISIBLE);
    } else {
      onError(null);
    }
  }
  @Override
  public final void onResponse(int requestCode, Object responseObject) {
      // Unchecked cast: an object that is not a ServerResponse throws ClassCastException here.
      bindResponse((ServerResponse<ArrayList<AppResEntity>>)responseObject);
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    container.setVisibility(View.GONE);
  }
}
