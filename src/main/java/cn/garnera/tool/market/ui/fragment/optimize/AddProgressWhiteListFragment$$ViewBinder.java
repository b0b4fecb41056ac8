/*
 * Connects the whitelist screen's views to its fragment through ButterKnife's ViewBinder. bind
 * finds the list and the flipper by id, casts them and stores them in the fragment's fields. It
 * also gives the back button a click listener that holds both the binder and the fragment, and
 * unbind clears the two fields. Each lookup passes a description of the field or method, so a
 * missing view can be reported by name.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.garnera.tool.market.R;

public class AddProgressWhiteListFragment$$ViewBinder<T extends AddProgressWhiteListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = ((ListView) finder.castView(view, R.id.list_view, "field 'mListView'"));
        view = (View) finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
        target.mViewFlipper = ((ViewFlipper) finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'"));
        view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onTitleBack'");
        view.setOnClickListener(new TitleBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mViewFlipper = null;
    }
}
