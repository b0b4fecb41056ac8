/*
 * Backs a list whose row 0 is a header and whose other rows show ScanRecord entries from a shared
 * list, each with a title, a formatted size and an icon. The constructor sorts the list once in
 * the default mode. Later sort changes come from the header's sort menu through setSortMode, which
 * re-sorts the same list in place and then refreshes. Check state lives on each ScanRecord. The
 * selectedCount and firstLoad fields kept here are updated by ItemCheckClickListener and
 * ConfirmClickListener, which report totals through the SelectionListener.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ScanRecord;

public final class AppListAdapter2 extends BaseAdapter {
    /**
     * Sort button labels indexed by mode; they are loaded only when the list is not selectable, so
     * sortLabel stays null otherwise.
     */
    private String[] sortLabels;
    private String sortLabel;
    Context context;
    ArrayList<ScanRecord> items;
    boolean selectable;
    private boolean compact = false;
    /**
     * Kept by the click listeners, which move it one up or down per toggle; it is never recounted
     * from items.
     */
    int selectedCount = 0;
    SelectionListener listener;
    private int sortMode;
    /**
     * Cleared by the first item tap in selectable mode, which shows a tips dialog instead of
     * toggling.
     */
    boolean firstLoad = true;

    public AppListAdapter2(Context context, ArrayList<ScanRecord> arrayList, boolean selectable,
            boolean compact, SelectionListener selectionListener) {
        this.context = context;
        this.items = arrayList;
        this.selectable = selectable;
        this.compact = compact;
        this.listener = selectionListener;
        if (!this.selectable) {
            this.sortLabels = AppUtils.getStringArray(R.array.arr_sort_labels);
        }
        // Passing false skips a refresh during construction; the sort works in place on the
        // caller's own list.
        setSortMode(defaultSortMode(this.selectable), false);
    }

    /**
     * Returns 2 (state order) when selectable, otherwise 1 (size order).
     */
    public static int defaultSortMode(boolean z) {
        int i = 1;
        if (z) {
            i = 2;
        } else if (Build.VERSION.SDK_INT < 21) {
            i = 1;
        }
        return i;
    }

    private static String formatRelativeTime(long j) {
        String str;
        if (j == 0) {
            str = "未知时间前";
        } else {
            long currentTimeMillis = (System.currentTimeMillis() - j) / 1000;
            str = currentTimeMillis <= 60 ? "刚刚"
                    : currentTimeMillis < 3600 ? (currentTimeMillis / 60) + "分钟前"
                            : currentTimeMillis < 86400 ? (currentTimeMillis / 3600) + "小时前"
                                    : currentTimeMillis < 2592000 ? (currentTimeMillis / 86400) + "天前"
                                            : currentTimeMillis < 31536000 ? (currentTimeMillis / 2592000)
                                                    + "月前" : (currentTimeMillis / 31536000) + "年前";
        }
        return str;
    }

    private void sortBy(int i) {
        setSortMode(i, false);
    }

    /**
     * Modes 0, 1 and 2 pick recency, size and state order; any other mode changes nothing. The
     * label is set only when one exists for that index, and z decides whether to notify. For
     * example, setSortMode(1, true) sorts largest first and redraws.
     */
    private void applySort(int i, boolean z) {
        Comparator stateComparator;
        switch (i) {
            case 0:
                stateComparator = new RecencyComparator(this);
                break;
            case 1:
                stateComparator = new SizeComparator(this);
                break;
            case 2:
                stateComparator = new StateComparator(this);
                break;
            default:
                stateComparator = null;
                break;
        }
        if (stateComparator != null && this.items != null) {
            Collections.sort(this.items, stateComparator);
            if (!(this.sortLabels == null || this.sortLabels.length <= i)) {
                this.sortLabel = this.sortLabels[i];
            }
            if (z) {
                notifyDataSetChanged();
            }
        }
    }

    public final int getSelectedCount() {
        return this.selectedCount;
    }

    public final void setSelectedCount(int i) {
        this.selectedCount = i;
    }

    public final void setSortMode(int i, boolean z) {
        this.sortMode = i;
        applySort(i, z);
    }

    @Override
    public final int getCount() {
        // One extra row for the header at position 0, so an empty list still has one row.
        return this.items.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Headers get their own types, 1 or 2, so recycling never hands a header view to an item
        // row; hence getViewTypeCount returns 3.
        if (i == 0) {
            return this.selectable ? 1 : 2;
        } else {
            return 0;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Header listeners are attached only when the header is inflated. On reuse, only the
        // non-selectable header's label is refreshed, which is how a new sort label appears after
        // notifyDataSetChanged.
        if (i == 0) {
            if (this.selectable) {
                if (view == null) {
                    if (this.compact) {
                        view = View.inflate(this.context, R.layout.layout_preinstall_list_header, null);
                    } else {
                        view = View.inflate(this.context, R.layout.layout_sdcard_list_header, null);
                        ((Button) ViewFinder.findView(view, R.id.selection_content))
                                .setOnClickListener(new FeedbackClickListener(this));
                    }
                }
            } else if (view == null) {
                view = View.inflate(this.context, R.layout.layout_app_list_header, null);
                ((TextView) view.findViewById(R.id.sort_button)).setText(this.sortLabel);
                ImageView imageView = (ImageView) view.findViewById(R.id.sort_arrow);
                imageView.setRotation(0.0f);
                ((TextView) view.findViewById(R.id.sort_button)).setOnClickListener(new SortMenuClickListener(this,
                        imageView));
            } else {
                ((TextView) view.findViewById(R.id.sort_button)).setText(this.sortLabel);
            }
        } else {
            if (view == null) {
                view = View.inflate(this.context, R.layout.layout_file_item, null);
            }
            ImageView imageView2 = (ImageView) ViewFinder.findView(view, R.id.item_icon);
            TextView textView = (TextView) ViewFinder.findView(view, R.id.item_title);
            TextView textView2 = (TextView) ViewFinder.findView(view, R.id.item_desc);
            ImageView imageView3 = (ImageView) ViewFinder.findView(view, R.id.item_select);
            // Positions are shifted by one for the header, e.g. position 3 shows items.get(2).
            ScanRecord scanRecord = this.items.get(i - 1);
            textView.setText(scanRecord.path);
            // The type field is shown as a file size; the same field drives size sorting and the
            // selected-size totals.
            textView2.setText(Formatter.formatFileSize(this.context, scanRecord.type));
            // Every mode except selectable non-compact shows a check icon with a toggle listener;
            // that mode shows a chevron on a card background instead.
            if ((this.compact && this.selectable) || !this.selectable) {
                if (scanRecord.checked) {
                    imageView3.setImageResource(R.drawable.sweep_result_check_selected);
                } else {
                    imageView3.setImageResource(R.drawable.sweep_result_check);
                }
                view.setOnClickListener(new ItemCheckClickListener(this, scanRecord, imageView3));
            } else {
                imageView3.setImageResource(R.drawable.ic_chevron_right);
                ((ViewGroup) view).getChildAt(0).setBackgroundResource(R.drawable.card_bg);
            }
            int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
            // The placeholder is set first, so a recycled row never shows the previous record's
            // icon while the loader fetches this one.
            imageView2.setImageResource(R.drawable.default_apk_icon);
            ImageLoader.display(
                    ImageRequest.obtain(scanRecord.title, 2, dimensionPixelOffset, dimensionPixelOffset),
                    imageView2);
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }
}
