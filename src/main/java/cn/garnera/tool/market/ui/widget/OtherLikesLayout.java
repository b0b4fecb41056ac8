/*
 * Builds its header in the constructor, adds it as child 0 and hides itself. loadData then asks
 * the server for the suggestion list and hands the answer to OtherLikesResponseHandler, which is
 * given this layout. The header's refresh link is wired to OtherLikesClickListener.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.Request;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.ApiUrls;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

/**
 * "Others also like": a header (title and a refresh link) at child 0, then one row per suggested
 * app from the server. The whole layout stays hidden until a non-empty list has arrived.
 */
public class OtherLikesLayout extends LinearLayout {
    /** The recommendation list asked for, the same one the home page's daily suggestions use. */
    private static final int LIKE_DOC_ID = 36;

    private final View header;
    private final TextView titleView;

    public OtherLikesLayout(Context context) {
        this(context, null);
    }

    public OtherLikesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with this as parent for its layout params but not attached, so addView places
        // it at index 0 explicitly.
        header = LayoutInflater.from(context).inflate(R.layout.layout_other_likes_header, this, false);
        titleView = (TextView) header.findViewById(R.id.tv_other_like_title);
        header.findViewById(R.id.tv_other_like_refresh).setOnClickListener(new OtherLikesClickListener(this));
        addView(header, 0);
        setVisibility(GONE);
    }

    public final void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * The header row, which callers restyle.
     */
    public final View getContentView() {
        // Despite the name, this returns the header row, not the suggestion rows.
        return header;
    }

    /**
     * Used where the layout is built in code: starts the first load.
     */
    public final void init() {
        // init and load do the same thing; each call enqueues one more request.
        loadData();
    }

    public final void load() {
        loadData();
    }

    final void loadData() {
        Request<ServerResponse<ArrayList<AppResEntity>>> request =
                new Request<ServerResponse<ArrayList<AppResEntity>>>(new OtherLikesRequestCallback(this).getType());
        request.setUrl(ApiUrls.getLikeUrl(LIKE_DOC_ID));
        request.setTag(this);
        request.setCallback(new OtherLikesResponseHandler(this));
        RequestExecutor.getInstance().enqueue(request);
    }
}
