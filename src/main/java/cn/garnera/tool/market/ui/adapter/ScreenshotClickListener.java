/*
 * Logs the "open_app_big_image" analytics event, then starts BackActivity hosting BigImageFragment
 * with the adapter's full URL list under "urls" and the tapped position under "index".
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Intent;
import android.view.View;

import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.BigImageFragment;

import com.umeng.analytics.MobclickAgent;

final class ScreenshotClickListener
    implements android.view.View.OnClickListener
{
    final ScreenshotAdapter adapter;
    final int position;

    ScreenshotClickListener(ScreenshotAdapter screenshotadapter, int i)
    {
        adapter = screenshotadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        MobclickAgent.onEvent(adapter.context, "open_app_big_image");
        Intent intent = new Intent();
        intent.putExtra("urls", adapter.urls);
        // The position is the one captured when the view was last bound.
        intent.putExtra("index", position);
        BackActivity.startWithIntent(adapter.context, intent, BigImageFragment.class);
    }
}
