/*
 * Base ViewPager transformer that runs a delegate first, TinyScaleTransformer by default, then the
 * subclass's applyTransform, so anything the subclass sets overrides the delegate's values.
 */
package cn.garnera.tool.market.utils.transform;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

/**
 * 将翻页动画封装成类
 */
public abstract class BasePageTransformer implements PageTransformer {
	public static final float HALF = 0.5f;
	/**
	 * A null delegate is skipped in transformPage.
	 */
	protected PageTransformer delegate = TinyScaleTransformer.INSTANCE;

	@Override
	public void transformPage(View page, float position) {
		// 先执行delegate的变换(默认为不可见的0.1%的缩放)
		if (delegate != null) {
			delegate.transformPage(page, position);
		}
		applyTransform(page, position);
	}

	protected abstract void applyTransform(View page, float position);

}
