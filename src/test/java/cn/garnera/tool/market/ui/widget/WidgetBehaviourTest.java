package cn.garnera.tool.market.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mended slips: load-more reads the same loading / no-more flags the list's setters write, and the
 * expandable text learns its line count and can animate more than once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetBehaviourTest {

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter(final int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 40));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void loadMoreFiresAtTheEndUnlessLoadingOrNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvanceRecyclerView list = new AdvanceRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter(3));
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        LoadMoreListener scroll = new LoadMoreListener(list);
        final AtomicInteger calls = new AtomicInteger();
        list.setLoadMoreListener(new LoadMoreListener2() {
            @Override
            public void onLoadMore() {
                calls.incrementAndGet();
            }
        });

        list.setLoading(true);
        scroll.onScrolled(list, 0, 0);
        assertEquals(0, calls.get());
        list.setLoadingMore(false);
        scroll.onScrolled(list, 0, 0);
        assertEquals(1, calls.get());
        list.setNoMore(true);
        scroll.onScrolled(list, 0, 0);
        assertEquals(1, calls.get());
        list.setLoadMoreEnabled(true);
        scroll.onScrolled(list, 0, 0);
        assertEquals(2, calls.get());
    }

    @Test
    public void expandableTextKnowsItsLinesAndAnimatesAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView text = new ExpandableTextView(activity);
        activity.setContentView(text, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setExpandableText("1\n2\n3\n4\n5");
        ShadowLooper.idleMainLooper();
        text.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(2, text.getMaxLines());

        text.expand(true);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(text.isAnimating());
        assertTrue(text.isExpanded());
        assertEquals(5, text.getMaxLines());

        text.collapse(true);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(text.isExpanded());
        assertEquals(2, text.getMaxLines());
    }
}
