/*
 * Lists user apps and then system apps. Each non-empty group is preceded by a label row showing
 * that group's count, and an empty group gets no label. Row positions are derived only from the
 * two list sizes, so getCount, getItemViewType and getView must all agree on the same layout:
 * label, user rows, label, system rows. Label rows are type 0 and are the rows pinned through
 * PinnedHeaderAdapter.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.TaskRecord;
import cn.garnera.tool.market.ui.widget.PinnedHeaderAdapter;

/**
 * class AppSectionAdapter: 应用列表
 */
public final class AppSectionAdapter extends BaseAdapter implements PinnedHeaderAdapter {
	Context context;
	ArrayList<TaskRecord> systemApps;
	ArrayList<TaskRecord> userApps;

	public AppSectionAdapter(Context context, ArrayList<TaskRecord> userApps,
							 ArrayList<TaskRecord> systemApps) {
		this.context = context;
		this.userApps = userApps;
		this.systemApps = systemApps;
	}

	@Override
	public final boolean isPinnedViewType(int i) {
		return i == 0;
	}

	@Override
	public final int getCount() {
		if (this.userApps.size() == 0 && this.systemApps.size() == 0) {
			return 0;
		}
		// Each non-empty group adds one label row, e.g. 3 user and 2 system apps give 7 rows, and
		// no apps give 0.
		return this.userApps.size() == 0 ? this.systemApps.size() + 1 : this.systemApps.size() == 0 ? this.userApps.size() + 1 : (this.userApps.size() + this.systemApps
				.size()) + 2;
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	// 0 = section label, 1 = app item
	@Override
	public final int getItemViewType(int i) {
		// With 3 user and 2 system apps the labels sit at 0 and 4. With no user apps the lone
		// system label sits at 0, which equals userApps.size(). The final else is reached only
		// when both lists are empty, where getCount is 0.
		int type = 1;
		if (this.userApps.size() > 0 && this.systemApps.size() > 0) {
			if (i == 0 || i == this.userApps.size() + 1) {
				type = 0;
			}
		} else if (this.userApps.size() == 0 && this.systemApps.size() > 0) {
			if (i == this.userApps.size()) {
				type = 0;
			}
		} else if (this.userApps.size() > 0 && this.systemApps.size() == 0) {
			if (i == 0) {
				type = 0;
			}
		} else {
			type = 0;
		}
		return type;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		TaskRecord app;
		if (getItemViewType(i) == 0) {
			if (view == null) {
				view = View.inflate(this.context, R.layout.list_title_detail_item, null);
			}
			TextView textView = (TextView) ViewFinder.findView(view, R.id.text_title);
			// Row 0 is the user label only when user apps exist; any other label row is the system
			// one.
			if (this.userApps.size() == 0 || i != 0) {
				textView.setText(this.context.getString(R.string.title_system_apps, Integer.valueOf(this.systemApps.size())));
			} else {
				textView.setText(this.context.getString(R.string.title_user_apps, Integer.valueOf(this.userApps.size())));
			}
		} else {
			if (view == null) {
				view = View.inflate(this.context, R.layout.layout_app_item, null);
			}
			int i2;
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ViewGroup)
					view).getChildAt(0).getLayoutParams();
			// The last user row, at position userApps.size(), drops its bottom margin and every
			// other item row gets 20dp, e.g. with 3 user apps row 3 has none.
			if (i == this.userApps.size()) {
				layoutParams.bottomMargin = 0;
			} else {
				layoutParams.bottomMargin = this.context.getResources().getDimensionPixelOffset(
						R.dimen.dp_20);
			}
			((ViewGroup) view).getChildAt(0).setLayoutParams(layoutParams);
			ImageView imageView = (ImageView) ViewFinder.findView(view, R.id.item_icon);
			TextView textView2 = (TextView) ViewFinder.findView(view, R.id.item_title);
			TextView textView3 = (TextView) ViewFinder.findView(view, R.id.item_desc);
			ImageView imageView2 = (ImageView) ViewFinder.findView(view, R.id.item_action);
			// First skip the user label if one exists. In the system part, then subtract the user
			// rows and the system label. For example, with 3 user and 2 system apps, row 5 becomes
			// 4, then 1, then 0, which is systemApps.get(0).
			if (this.userApps.size() > 0) {
				i2 = i - 1;
			} else {
				i2 = i;
			}
			if (i2 < this.userApps.size()) {
				app = this.userApps.get(i2);
				imageView2.setImageResource(R.drawable.ic_delete);
				imageView2.setOnClickListener(new AppActionClickListener(this, app, true));
				Set<String> set = app.task.actions;
				// BOOT_COMPLETED as the only action gives title_app_start_1, BOOT_COMPLETED among
				// other actions gives title_app_start_2, and no BOOT_COMPLETED gives
				// title_app_start_0.
				textView3.setText(set.contains("android.intent.action.BOOT_COMPLETED") ? set.size() == 1 ? this.context.getString(R.string.title_app_start_1) : this.context.getString(R.string.title_app_start_2) : this.context.getString(R.string.title_app_start_0));
			} else {
				i2 -= this.userApps.size();
				if (this.systemApps.size() > 0) {
					i2--;
				}
				app = this.systemApps.get(i2);
				imageView2.setImageResource(R.drawable.ic_item_action);
				imageView2.setOnClickListener(new AppActionClickListener(this, app, false));
				textView3.setText(R.string.title_app_start_3);
			}
			textView2.setText(app.name);
			int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(
					R.dimen.dp_48);
			// The placeholder is set first, so a recycled row never shows a previous app's icon
			// while the loader fetches the one for app.path.
			imageView.setImageResource(R.drawable.default_apk_icon);
			ImageLoader.display(ImageRequest.obtain(app.path, 2, dimensionPixelOffset, dimensionPixelOffset), imageView);
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}
}
