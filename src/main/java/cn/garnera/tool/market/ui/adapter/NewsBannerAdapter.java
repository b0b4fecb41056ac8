/*
 * Supplies the pages of an endlessly scrolling news banner, each page an image that opens the news
 * article when tapped. A new page view gets a placeholder colour and a default background once; a
 * recycled view is reused as it is and only gets a new image and listener.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.widget.RecyclingPagerAdapter;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.NewsEntity;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class NewsBannerAdapter extends RecyclingPagerAdapter {
	Context context;
	private ArrayList<NewsEntity> news = new ArrayList<>();

	public NewsBannerAdapter(Context context, ArrayList<NewsEntity> news) {
		this.context = context;
		this.news = news;
	}

	private void setNews(ArrayList<NewsEntity> news) {
		this.news = news;
	}

	@Override
	public final View getView(int position, View view) {
		SimpleDraweeView imageView;
		if (view == null) {
			GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(AppUtils.getResources());
			builder.setPlaceholderImage(AppUtils.getDrawable2(R.color.image_placeholder_color));
			imageView = new SimpleDraweeView(this.context, builder.build());
			imageView.getHierarchy().setBackgroundImage(new ColorDrawable(AppUtils.getColor2(R.color.color_image_default_bg)));
		} else {
			imageView = (SimpleDraweeView) view;
		}
		// The position is reduced modulo the list size, e.g. with three items position 7 shows
		// item 1.
		NewsEntity news = this.news.get(position % this.news.size());
		imageView.setImageURI(news.icon);
		imageView.setOnClickListener(new NewsBannerClickListener(this, news));
		return imageView;
	}

	// A huge count lets the banner scroll endlessly; positions wrap around the list
	@Override
	public final int getCount() {
		// An empty list reports zero pages, so getView is never asked to take a position modulo a
		// size of zero.
		return this.news.size() == 0 ? 0 : Integer.MAX_VALUE;
	}
}
