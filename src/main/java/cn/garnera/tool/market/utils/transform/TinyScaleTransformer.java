/*
 * Sets each page's horizontal scale to 0.999 whatever its position; the shared INSTANCE is the
 * default delegate of BasePageTransformer.
 */
package cn.garnera.tool.market.utils.transform;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

/**
 * 将页面做几乎不可见的0.1%的缩放
 */
public final class TinyScaleTransformer implements PageTransformer {
	public static final PageTransformer INSTANCE = new TinyScaleTransformer();
	private static final float SCALE = 0.999f;

	@Override
	public void transformPage(View page, float position) {
		page.setScaleX(SCALE);
	}
}
