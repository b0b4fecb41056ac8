/*
 * Renders the entry's type10 pop item: an advertisement image, an app icon and label, an install
 * button and a close button. The image and the install button share one listener that logs an
 * event and opens a page through Navigator. The close button stores the item's action as a true
 * boolean in default shared preferences and posts the pop entity on the EventBus.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.home.HomePopEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

/*
 * 富媒体弹窗ViewHolder代理
 */
public final class HomePopAdapterDelegate extends RichAppListDelegate {

    public HomePopAdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 10);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_pop, parent, false);
        return new HomePopViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindPopItem((HomeItemEntity) item, viewHolder);
    }

    private void bindPopItem(HomeItemEntity item, RecyclerView.ViewHolder viewHolder) {
        TextView label = ViewFinder.find(viewHolder.itemView, R.id.label);
        SimpleDraweeView appIcon = ViewFinder.find(viewHolder.itemView, R.id.app_icon);
        SimpleDraweeView advImage = ViewFinder.find(viewHolder.itemView, R.id.adv_img);
        ImageButton close = ViewFinder.find(viewHolder.itemView, R.id.close);
        Button btn = ViewFinder.find(viewHolder.itemView, R.id.install_btn);

        ViewGroup.LayoutParams layoutParams = advImage.getLayoutParams();
        // Image height is two fifths of the width left after both page margins, multiplying before
        // dividing to keep precision. For example, 1080px with 30px margins gives (1080 - 60) * 2
        // / 5 = 408px.
        layoutParams.height = (AppUtils.getScreenWidth() - 2 * AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin)) * 2 / 5;

        HomePopEntity homePopEntity = item.type10;

        advImage.setImageURI(homePopEntity.image);
        appIcon.setImageURI(homePopEntity.icon);
        label.setText(homePopEntity.title);

        // One listener instance serves both the install button and the image, so both taps behave
        // the same.
        HomePopClickListener clickListener = new HomePopClickListener(this);
        btn.setOnClickListener(clickListener);
        advImage.setOnClickListener(clickListener);

        close.setOnClickListener(new HomePopDownloadListener(this, item));
    }
}
