/*
 * A PagerAdapter that reuses page views. destroyItem detaches a page and stores its view in a
 * ViewRecycler under its position. instantiateItem asks the recycler for a view for the new
 * position and passes it to the subclass's getView as convertView. The object that identifies each
 * page is its view.
 */
package cn.garnera.lib.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    static final int INVALID_POSITION = -1;

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    private RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        recycler.init();
    }

    private static int viewTypeCount() {
        return 1;
    }

    private static int itemViewType() {
        return 0;
    }

    /**
     * {@inheritDoc}
     *
     * @see #getView(int position, View convertView)
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycler.get(position));

        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the added view as the
        // page's key.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);
        recycler.put(view, position);
    }

    @Override
    public void notifyDataSetChanged() {
        // The recycler is reset before the pager is told to reload its pages.
        recycler.reset();
        super.notifyDataSetChanged();
    }

    /**
     * Returns the view for the given position; convertView is a recycled view that may be reused.
     */
    public abstract View getView(int position, View convertView);
}
