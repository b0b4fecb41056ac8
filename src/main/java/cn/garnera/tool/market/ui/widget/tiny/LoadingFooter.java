/*
 * Shows a list footer row whose spinner and message reflect loading state. The views are bound
 * after XML inflation, each show method sets the spinner's visibility and the message text, and
 * several methods simply alias others. The spinner's visibility is the only state kept, and
 * isLoading reads it back.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import cn.garnera.tool.market.R;

public class LoadingFooter extends LinearLayout {

    /**
     * Null until onFinishInflate binds it, so the footer must be inflated from a layout before any
     * show method runs; a footer built only through a constructor never gets these fields.
     */
    @Bind(R.id.progressbar) ProgressBar mProgressBar;
    @Bind(R.id.text) TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setText("加载中...");
    }

    public final void showLoadFailed() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("加载失败, 点击重试");
    }

    public final void showNoNetwork() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("没有网络, 点击重试");
    }

    public final void showLoadComplete() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("内容加载完毕");
    }

    public final void showEmpty() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("没有内容");
    }

    /**
     * More pages follow: the spinner shows while the next one is fetched.
     */
    public final void showLoadMore() {
        showLoading();
    }

    public final void showNoMore() {
        showLoadComplete();
    }

    public final void showError() {
        showLoadFailed();
    }

    /**
     * Ends a load that did not run: the spinner stops and a tap retries.
     */
    public final void reset() {
        showLoadFailed();
    }

    /**
     * Empties the row: no spinner and no text.
     */
    public final void hide() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("");
    }

    /**
     * Among the state methods, only showLoading and showLoadMore leave this true, since every
     * other one, hide included, sets the spinner to GONE.
     */
    public final boolean isLoading() {
        return mProgressBar.getVisibility() == View.VISIBLE;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
