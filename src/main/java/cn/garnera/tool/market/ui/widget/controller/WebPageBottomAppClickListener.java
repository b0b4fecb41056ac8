/*
 * Click listener that uses ButterKnife's debouncing base to forward a click to the bound
 * WebPageBottomApp's onClick.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WebPageBottomAppClickListener extends DebouncingOnClickListener {

	final WebPageBottomApp$$ViewBinder binder;
	final WebPageBottomApp app;

	WebPageBottomAppClickListener(WebPageBottomApp$$ViewBinder binder, WebPageBottomApp app) {
		this.binder = binder;
		this.app = app;
	}

	@Override
	public final void doClick(View v) {
		// DebouncingOnClickListener calls doClick only for the first click in a burst, so rapid
		// taps do not repeat the action.
		app.onClick();
	}

}
