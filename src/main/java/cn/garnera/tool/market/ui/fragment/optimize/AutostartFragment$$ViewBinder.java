/*
 * Connects the autostart screen's views to its fragment through ButterKnife's ViewBinder. bind
 * finds the list and the flipper by id, casts them into the fragment's fields and wires the back
 * button to a listener that holds the fragment. unbind clears only those two fields. Each lookup
 * carries a field or method description used when reporting a missing view.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.garnera.tool.market.R;

public class AutostartFragment$$ViewBinder<T extends AutostartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = ((ListView) finder.castView(view, R.id.list_view, "field 'mListView'"));
        view = (View) finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
        target.mViewFlipper = ((ViewFlipper) finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'"));
        view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onTitleBack'");
        view.setOnClickListener(new AutostartBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mViewFlipper = null;
    }
}
