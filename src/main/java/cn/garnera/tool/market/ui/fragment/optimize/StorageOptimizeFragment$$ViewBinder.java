/*
 * Looks up each required view of a StorageOptimizeFragment layout through the supplied Finder and
 * stores it in the matching fragment field. It also sends clicks on the clean, OK and back views
 * to the fragment's single onClick handler. bind has to run once the view hierarchy exists and
 * before any of those fields are read. unbind clears the same fields afterwards; the back view is
 * never stored, so there is nothing of it to clear.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

/**
 * The type bound lets the same binder fill any StorageOptimizeFragment subclass, since the fields
 * are reached through T.
 */
public class StorageOptimizeFragment$$ViewBinder<T extends StorageOptimizeFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing id or a wrong view type is reported
        // against that field by findRequiredView or castView.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mTopView = view;
        view = finder.findRequiredView(source, R.id.first_view, "field 'mFirstView'");
        target.mFirstView = view;
        view = finder.findRequiredView(source, R.id.finish_view, "field 'mFinishView'");
        target.mFinishView = view;
        view = finder.findRequiredView(source, R.id.btn_clean, "field 'mBtnClean' and method 'onClick'");
        target.mBtnClean = finder.castView(view, R.id.btn_clean, "field 'mBtnClean'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three listeners forward to the same target.onClick, which tells the buttons
                // apart by view id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_first1, "field 'mTvFirst1'");
        target.mTvFirst1 = (TextView) finder.castView(view, R.id.tv_first1, "field 'mTvFirst1'");
        view = finder.findRequiredView(source, R.id.tv_first2, "field 'mTvFirst2'");
        target.mTvFirst2 = (TextView) finder.castView(view, R.id.tv_first2, "field 'mTvFirst2'");
        view = finder.findRequiredView(source, R.id.tv_finish_1, "field 'mTvFinish1'");
        target.mTvFinish1 = (TextView) finder.castView(view, R.id.tv_finish_1, "field 'mTvFinish1'");
        view = finder.findRequiredView(source, R.id.tv_finish_2, "field 'mTvFinish2'");
        target.mTvFinish2 = (TextView) finder.castView(view, R.id.tv_finish_2, "field 'mTvFinish2'");
        view = finder.findRequiredView(source, R.id.tv_finish_3, "field 'mTvFinish3'");
        target.mTvFinish3 = (TextView) finder.castView(view, R.id.tv_finish_3, "field 'mTvFinish3'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
        target.mTvProgress = (TextView) finder.castView(view, R.id.tv_progress, "field 'mTvProgress'");
        view = finder.findRequiredView(source, R.id.back_cover_view, "field 'mCoverBackView'");
        target.mCoverBackView = view;
        // iv_back is looked up only to attach a listener, so the fragment keeps no field for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every stored view so the fragment holds no views after unbinding; the listeners
        // set in bind are left on the views.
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
        target.mTvProgress = null;
        target.mCoverBackView = null;
    }
}
