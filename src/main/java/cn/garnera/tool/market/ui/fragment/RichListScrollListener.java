/*
 * Fades the rich list's title bar with scroll. This runs only when the fragment has a topic title
 * and the first row is still visible, and it uses the vertical scroll offset measured against half
 * the screen width.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

final class RichListScrollListener extends RecyclerView.OnScrollListener {
    final AppRichListFragment fragment;

    RichListScrollListener(AppRichListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.noTopicTitle) {
            int firstVisibleItemPosition = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            // Once the first row scrolls out of view, the title keeps its last transparency.
            if (firstVisibleItemPosition == 0) {
                int offset = fragment.recyclerView.computeVerticalScrollOffset();

                int topBarHeight = AppUtils.getScreenWidth() / 2;
                // The fade starts two title-bar heights before the offset reaches half the screen
                // width.
                int distance = offset - topBarHeight + AppUtils.getDimensionPixelSize(R.dimen.title_bar_height) * 2;

                // For example, if both title-bar dimensions are 144 on a 1080-wide screen, offset
                // 300 gives distance 48 and alpha 85, so transparency is 170.
                int alpha = distance * 255 / AppUtils.getDimensionOffset(R.dimen.title_bar_height);
                // The clamp keeps alpha within 0..255: negative values near the top become 0, and
                // large offsets become 255.
                alpha = Math.max(0, Math.min(255, alpha));
                fragment.mLayoutTitle.setTransparency(255 - alpha);
            }
        }
    }
}
