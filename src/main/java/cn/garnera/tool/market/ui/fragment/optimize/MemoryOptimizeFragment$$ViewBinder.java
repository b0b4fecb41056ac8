/*
 * Connects the memory screen's views and click handlers to its fragment through ButterKnife's
 * ViewBinder. bind looks up each view by id, casts it where the field is typed, and stores it in
 * the matching fragment field. The clean, ok, back and btn_wheel views each get a listener that
 * holds the binder and the fragment. unbind nulls the eleven stored fields and leaves the
 * listeners on the views.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.garnera.tool.market.R;

public class MemoryOptimizeFragment$$ViewBinder<T extends MemoryOptimizeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = ((ListView) finder.castView(view, R.id.list_view, "field 'mListView'"));
        view = (View) finder.findRequiredView(source, R.id.memory_optimize_top, "field 'mTopView'");
        // The top, first and finished panels are stored as plain Views, so no cast is needed.
        target.mTopView = view;
        view = (View) finder.findRequiredView(source, R.id.memory_optimize_first, "field 'mFirstView'");
        target.mFirstView = view;
        view = (View) finder.findRequiredView(source, R.id.memory_optimize_finished, "field 'mFinishView'");
        target.mFinishView = view;
        // btn_clean is both stored and given a click listener, so its description names the field
        // and the method.
        view = (View) finder.findRequiredView(source, R.id.btn_clean, "field 'mBtnClean' and method 'onBtnClean'");
        target.mBtnClean = ((Button) finder.castView(view, R.id.btn_clean, "field 'mBtnClean'"));
        view.setOnClickListener(new MemoryCleanClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onBtnOk'");
        target.mBtnOk = ((Button) finder.castView(view, R.id.btn_ok, "field 'mBtnOk'"));
        view.setOnClickListener(new MemoryOkClickListener(this, target));
        // The ids tv1 through tv5 map in order to the two first-panel texts and the three finish
        // texts.
        view = (View) finder.findRequiredView(source, R.id.tv1, "field 'mTvFirst1'");
        target.mTvFirst1 = ((TextView) finder.castView(view, R.id.tv1, "field 'mTvFirst1'"));
        view = (View) finder.findRequiredView(source, R.id.tv2, "field 'mTvFirst2'");
        target.mTvFirst2 = ((TextView) finder.castView(view, R.id.tv2, "field 'mTvFirst2'"));
        view = (View) finder.findRequiredView(source, R.id.tv3, "field 'mTvFinish1'");
        target.mTvFinish1 = ((TextView) finder.castView(view, R.id.tv3, "field 'mTvFinish1'"));
        view = (View) finder.findRequiredView(source, R.id.tv4, "field 'mTvFinish2'");
        target.mTvFinish2 = ((TextView) finder.castView(view, R.id.tv4, "field 'mTvFinish2'"));
        view = (View) finder.findRequiredView(source, R.id.tv5, "field 'mTvFinish3'");
        target.mTvFinish3 = ((TextView) finder.castView(view, R.id.tv5, "field 'mTvFinish3'"));
        // The back and btn_wheel views are only given listeners and are never stored, so unbind
        // has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onTitleBack'");
        view.setOnClickListener(new MemoryTitleBackClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_wheel, "method 'onWhiteList'");
        view.setOnClickListener(new MemoryWhiteListClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mTopView = null;
        target.mFirstView = null;
        target.mFinishView = null;
        target.mBtnClean = null;
        target.mBtnOk = null;
        target.mTvFirst1 = null;
        target.mTvFirst2 = null;
        target.mTvFinish1 = null;
        target.mTvFinish2 = null;
        target.mTvFinish3 = null;
    }
}
