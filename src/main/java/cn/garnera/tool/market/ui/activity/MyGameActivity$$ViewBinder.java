/*
 * Binds the views of MyGameActivity's layout onto its fields and click handlers. bind looks up
 * each view by resource id in the given source and assigns it. Where the field is not a plain
 * View, it first casts the view to the field's widget type. It then attaches listener objects to
 * the bottom_logo and top_content views. unbind clears the same nine fields, so it pairs with an
 * earlier bind on the same target.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.SimpleGridView2;
import cn.garnera.tool.market.ui.widget.SpeedLayout;

public class MyGameActivity$$ViewBinder<T extends MyGameActivity> implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids stops binding with
     * an error that carries the quoted field or method description.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = view;
        view = (View)finder.findRequiredView(source, R.id.speed_layout, "field 'mSpeedLayout'");
        // castView converts the found view to the field's declared type, here SpeedLayout, and
        // reports a mismatch with the same description.
        target.mSpeedLayout = finder.castView(view, R.id.speed_layout, "field 'mSpeedLayout'");
        view = (View)finder.findRequiredView(source, R.id.inner, "field 'inner'");
        target.inner = view;
        view = (View)finder.findRequiredView(source, R.id.my_game_grid, "field 'mMyGameGrid'");
        target.mMyGameGrid = finder.castView(view, R.id.my_game_grid, "field 'mMyGameGrid'");
        view = (View)finder.findRequiredView(source, R.id.dl_game_grid, "field 'mDlGameGrid'");
        target.mDlGameGrid = finder.castView(view, R.id.dl_game_grid, "field 'mDlGameGrid'");
        view = (View)finder.findRequiredView(source, R.id.my_game_title_layout, "field 'mMyGameTitleLayout'");
        target.mMyGameTitleLayout = view;
        view = (View)finder.findRequiredView(source, R.id.my_game_line, "field 'mMyGameLine'");
        target.mMyGameLine = view;
        view = (View)finder.findRequiredView(source, R.id.tv_no_game, "field 'mTvNoGame'");
        target.mTvNoGame = finder.castView(view, R.id.tv_no_game, "field 'mTvNoGame'");
        view = (View)finder.findRequiredView(source, R.id.tv_sub_name, "field 'mTvSubName'");
        target.mTvSubName = finder.castView(view, R.id.tv_sub_name, "field 'mTvSubName'");
        // These two views are not stored on the target; only their click listeners, built from
        // this binder and the target, link them to it.
        view = (View)finder.findRequiredView(source, R.id.bottom_logo, "method 'onClickBottomLogo'");
        view.setOnClickListener(new BottomLogoClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.top_content, "method 'onClickTopContent'");
        view.setOnClickListener(new TopContentClickListener(this, target));
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.mSpeedLayout = null;
        target.inner = null;
        target.mMyGameGrid = null;
        target.mDlGameGrid = null;
        target.mMyGameTitleLayout = null;
        target.mMyGameLine = null;
        target.mTvNoGame = null;
        target.mTvSubName = null;
    }
}
