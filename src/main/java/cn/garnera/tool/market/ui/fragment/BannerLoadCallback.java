/*
 * Receives the banner request result for NewsBannerFragment and copies the returned banners into
 * the fragment's shared list. It then refreshes the pager dots, the banner adapter, and the header
 * title and rate text from the first banner.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.NewsEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class BannerLoadCallback implements ResponseCallback {
	final NewsBannerFragment fragment;

	BannerLoadCallback(NewsBannerFragment fragment) {
		this.fragment = fragment;
	}

	private void applyBanners(ServerResponse<ArrayList<NewsEntity>> response) {
		// The list is cleared and refilled in place because the banner adapter was handed this
		// same list object when it was created. When no banners arrive, the pager shows zero dots
		// and the title and rate text keep their old values.
		fragment.banners.clear();
		fragment.banners.addAll(response.data);
		fragment.bannerPager.setDotCount(fragment.banners.size());
		fragment.bannerPager.notifyDataChanged();
		fragment.bannerAdapter.notifyDataSetChanged();
		if (fragment.banners.size() > 0) {
			NewsEntity entity = fragment.banners.get(0);
			fragment.titleText.setText(entity.title);
			fragment.rateText.setText("" + entity.rate);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResponse(int requestCode, Object response) {
		ServerResponse<ArrayList<NewsEntity>> serverResponse = (ServerResponse<ArrayList<NewsEntity>>) response;
		applyBanners(serverResponse);
	}

	@Override
	public final void onError(ErrorInfo error) {
	}
}
