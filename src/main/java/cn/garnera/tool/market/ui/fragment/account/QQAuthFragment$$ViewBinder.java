/*
 * Wires a QQAuthFragment to its inflated view. It finds the flipper and the web view, failing if
 * either is missing, and routes title taps to QQAuthTitleClickListener; unbind clears the two
 * fields.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * Binds the QQ authorisation screen: the flipper, the web view and the title click.
 */
public class QQAuthFragment$$ViewBinder<T extends QQAuthFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mViewFlipper = finder.castView(finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'"), R.id.viewflipper, "field 'mViewFlipper'");
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
        // The third argument only names the field or method in the error raised when the view is
        // absent.
        View view = finder.findRequiredView(source, R.id.tv_title, "method 'onClickTitle'");
        view.setOnClickListener(new QQAuthTitleClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the title view.
        target.mViewFlipper = null;
        target.mWebView = null;
    }
}
