/*
 * Backs a ListView with four stacked sections, held in the installedSection, upgradeSection,
 * uninstallSection and otherSection fields, each with a header row and its own check-box and
 * select-all handling. classifyPosition and getCount share one layout rule. Each section adds one
 * header; an expanded installed or upgrade section also adds one row per item, and an expanded
 * uninstall or other section adds one summary row when it has items. getView, getItemViewType and
 * the row listeners all depend on that mapping. Package-change events from the default EventBus
 * refresh the install state of matching upgrade items. While animateEntry is set, rows slide in
 * from the right with a staggered fade.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.image.ImageLoader;
import cn.garnera.lib.image.ImageRequest;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.ApkState;
import cn.garnera.tool.market.selection.AppGroup;
import cn.garnera.tool.market.selection.AppItem;
import cn.garnera.tool.market.selection.FileGroup;
import cn.garnera.tool.market.selection.FileItem;
import cn.garnera.tool.market.selection.MediaGroup;
import cn.garnera.tool.market.selection.MediaItem;
import cn.garnera.tool.market.selection.PackageGroup;
import cn.garnera.tool.market.selection.PackageItem;
import cn.garnera.tool.market.ui.widget.HeaderPositionProvider;
import cn.garnera.tool.market.update.PackageAction;
import cn.garnera.tool.market.update.PackageChangeEvent;
import de.greenrobot.event.EventBus;

/**
 * Row types from getItemViewType are 0 for any section header, 1 for installed items, 2 for
 * upgrade items, 3 for the uninstall summary row and 4 for the other summary row. Each type has
 * its own layout, so ListView only hands back a convertView built for the same type.
 */
public final class SectionListAdapter extends BaseAdapter implements HeaderPositionProvider {
    /**
     * Length of each row's slide-and-fade entry animation, in milliseconds.
     */
    private static final int ANIM_DURATION_MS = 300;
    /**
     * Added once per list position before a row's animation starts, so rows enter one after
     * another. For example, position 4 waits 200 ms.
     */
    private static final int STAGGER_DELAY_MS = 50;
    /**
     * These fields are package-private, so helper classes in this package that receive the adapter
     * can read and change them.
     */
    Context context;
    /**
     * refreshSizes starts the background size task only while this is non-null.
     */
    FileItem loader;
    /**
     * Receives the combined selected size from reportTotalSize, and may be null, in which case
     * nothing is reported.
     */
    AppActionListener totalSizeCallback;
    /**
     * The four sections behind the rows, in display order. Their expanded, items, visible,
     * selectedCount, totalSize and selectedSize fields drive layout and header binding.
     */
    FileGroup installedSection;
    PackageGroup upgradeSection;
    AppGroup uninstallSection;
    MediaGroup otherSection;
    /**
     * The package whose install is being tracked. onEventMainThread acts only on events for this
     * package name and clears the field once one arrives.
     */
    PackageItem installingApp;
    private ListView listView;
    /**
     * Start of the translationX slide, set to the screen width so animated rows begin one full
     * screen to the right.
     */
    private int slideOffset;
    /**
     * When true, installed-app rows show their check boxes; when false the box is hidden and the
     * size text gets a right margin instead.
     */
    boolean selectMode;
    /**
     * While true, every row bound by getView, including recycled rows during scrolling, is
     * animated. onUserInteraction clears it.
     */
    boolean animateEntry = false;
    /**
     * When true, section headers show their select-all check box and size in place of the progress
     * bar and arrow. Only enterEditMode sets it, and nothing shown resets it.
     */
    private boolean checkMode = false;

    /**
     * All four section objects are dereferenced unguarded during counting and binding, so none may
     * be null.
     */
    public SectionListAdapter(Context context, ListView listView, AppActionListener totalSize,
            FileGroup installedGroup, PackageGroup upgradeGroup, AppGroup uninstallGroup, MediaGroup otherGroup) {
        this.context = context;
        this.listView = listView;
        this.totalSizeCallback = totalSize;
        this.installedSection = installedGroup;
        this.upgradeSection = upgradeGroup;
        this.uninstallSection = uninstallGroup;
        this.otherSection = otherGroup;
        // Read once here, so a later change in screen width does not change the slide distance.
        this.slideOffset = AppUtils.getScreenWidth();
        // The scroll listener receives this adapter, so scrolling can reach the adapter's
        // package-private members.
        this.listView.setOnScrollListener(new ScrollStateListener(this));
        // Registers this adapter on the event bus. unregisterBus unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the uninstall summary row the same way getView's type-2 branch does. The row shows the
     * item count, and its check box mirrors the first item's checked flag.
     */
    private View createFooterView(PositionInfo posInfo, View view) {
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_list_app_install_footer, null);
        }
        ViewFinder.find(view, R.id.app_icon);
        HorizontalScrollView checkscrollView = (HorizontalScrollView) ViewFinder.find(view, R.id.install_footer_checkview);
        TextView appName = (TextView) ViewFinder.find(view, R.id.app_name);
        TextView appSize = (TextView) ViewFinder.find(view, R.id.app_size);
        ViewFinder.find(view, R.id.app_status);
        CheckBox containerActionView = (CheckBox) ViewFinder.find(view, R.id.app_check);
        // A summary row always has index 1, so this reads item 0. classifyPosition yields this row
        // only when the list is non-empty.
        AppItem appItem = uninstallSection.items.get(posInfo.index - 1);
        appName.setText(R.string.not_install_apk_total);
        // Writes the item count as plain decimal text; 7 items show "7".
        appSize.setText(new StringBuilder(String.valueOf(uninstallSection.items.size())).toString());
        containerActionView.setChecked(appItem.checked);
        // A click on the summary check box goes to SelectAllAppsListener, not to a per-item
        // toggle.
        containerActionView.setOnClickListener(new SelectAllAppsListener(this));
        appName.requestLayout();
        // Resets the horizontal scroll so a recycled row does not keep the offset left by an
        // earlier position.
        checkscrollView.scrollTo(0, 0);
        return view;
    }

    private void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds a section header the same way getView's index-0 branch does. The type picks the
     * section, its label, icon, total size and listeners.
     */
    private View createCategoryView(PositionInfo posInfo, View view) {
        // Stays true when the type matches no section, so an unmatched header shows the progress
        // bar outside check mode.
        boolean lockedInvisible = true;
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_list_section, null);
        }
        ImageView imageView = (ImageView) ViewFinder.find(view, R.id.app_icon);
        TextView appName = (TextView) ViewFinder.find(view, R.id.app_name);
        TextView appSize = (TextView) ViewFinder.find(view, R.id.app_size);
        CheckBox containerActionView = (CheckBox) ViewFinder.find(view, R.id.app_check);
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, R.id.progress_bar);
        ImageView imageView2 = (ImageView) ViewFinder.find(view, R.id.right_arrow);
        // Every header gets the category_item_height dimension as top margin and no bottom margin
        // on its first child, overwriting whatever a recycled view carried.
        View actionView = ((ViewGroup) view).getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
        layoutParams.topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.category_item_height);
        layoutParams.bottomMargin = 0;
        actionView.setLayoutParams(layoutParams);
        if (posInfo.type == 0) {
            lockedInvisible = this.installedSection.visible;
            // The box is checked when every item is selected. An empty section counts as all
            // selected, since 0 equals 0.
            containerActionView.setChecked(this.installedSection.selectedCount == this.installedSection.items.size());
            appName.setText(R.string.installed_apk);
            // A tap on the header body goes to ToggleItemClickListener, while the check box gets a
            // select-all listener for the same section.
            view.setOnClickListener(new ToggleItemClickListener(this, this.installedSection));
            imageView.setImageResource(R.drawable.category_apk);
            appSize.setText(Formatter.formatFileSize(this.context, this.installedSection.totalSize));
            containerActionView.setOnClickListener(new ToggleSelectAllClickListener(this, this.installedSection));
        } else if (posInfo.type == 1) {
            lockedInvisible = this.upgradeSection.visible;
            appName.setText(R.string.downloaded_apk);
            view.setOnClickListener(new ToggleItemClickListener(this, this.upgradeSection));
            imageView.setImageResource(R.drawable.category_download);
            appSize.setText(Formatter.formatFileSize(this.context, this.upgradeSection.totalSize));
            containerActionView.setChecked(this.upgradeSection.selectedCount == this.upgradeSection.items.size());
            containerActionView.setOnClickListener(new ToggleSelectAllClickListener(this, this.upgradeSection));
        } else if (posInfo.type == 2) {
            lockedInvisible = this.uninstallSection.visible;
            appName.setText(R.string.not_install_apk);
            view.setOnClickListener(new ToggleItemClickListener(this, this.uninstallSection));
            imageView.setImageResource(R.drawable.category_app);
            appSize.setText(Formatter.formatFileSize(this.context, this.uninstallSection.totalSize));
            containerActionView.setChecked(this.uninstallSection.selectedCount == this.uninstallSection.items.size());
            containerActionView.setOnClickListener(new ToggleSelectAllClickListener(this, this.uninstallSection));
        } else if (posInfo.type == 3) {
            lockedInvisible = this.otherSection.visible;
            appName.setText(R.string.other_category);
            view.setOnClickListener(new ToggleItemClickListener(this, this.otherSection));
            imageView.setImageResource(R.drawable.category_other);
            appSize.setText(Formatter.formatFileSize(this.context, this.otherSection.totalSize));
            containerActionView.setChecked(this.otherSection.selectedCount == this.otherSection.items.size());
            containerActionView.setOnClickListener(new ToggleSelectAllClickListener(this, this.otherSection));
        }
        // In check mode the header always shows its box and size. Otherwise the section's visible
        // flag picks between the progress bar (true) and the size plus arrow (false).
        if (checkMode) {
            containerActionView.setVisibility(View.VISIBLE);
            appSize.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        } else {
            containerActionView.setVisibility(View.GONE);
            if (lockedInvisible) {
                appSize.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                appSize.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Same animation getView runs at its end. Alpha is zeroed first so the row is not drawn at
     * full opacity before the start delay ends.
     */
    private void startEntryAnimation(View view, int position) {
        if (animateEntry) {
            view.setAlpha(0.0F);
            // Slides from slideOffset pixels to 0 while the fade goes from 0 to 1. Both run
            // together for ANIM_DURATION_MS.
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, "translationX",
                            new float[] { this.slideOffset, 0.0F });
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", new float[] {
                    0.0F, 1.0F });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateAnim, fadeAnim);
            animatorSet.setStartDelay(position * STAGGER_DELAY_MS);
            animatorSet.setDuration(ANIM_DURATION_MS);
            animatorSet.start();
        }
    }

    /**
     * The default EventBus delivers PackageChangeEvent here on the main thread because of this
     * method name, so it is safe to call notifyDataSetChanged.
     */
    public final void onEventMainThread(PackageChangeEvent event) {
        PackageItem packageItem;
        int action = event.getAction();
        PackageInfo packageInfo = event.getPackageInfo();
        // Only added or replaced packages whose name matches installingApp are handled. Other
        // events, or any event while nothing is tracked, are ignored and leave installingApp
        // unchanged.
        if ((action == PackageAction.ADDED || action == PackageAction.REPLACED)
                && this.installingApp != null
                && packageInfo.packageName.equals(this.installingApp.packageName)) {
            boolean changed = false;
            // Item states are refreshed only when the installed version equals the tracked one.
            // For example, the installed code is 5 and upgrade items have 6, 5 and 4, so their
            // states become NEWER_VERSION, INSTALLED and OLDER_VERSION.
            if (packageInfo.versionCode == this.installingApp.versionCode) {
                // Every upgrade item with the same package name is compared with the newly
                // installed version code. A lower code gives NEWER_VERSION, an equal one INSTALLED,
                // and a higher one OLDER_VERSION.
                for (int i = 0; i < this.upgradeSection.items.size(); i++) {
                    packageItem = this.upgradeSection.items.get(i);
                    if (packageInfo.packageName.equals(packageItem.packageName)) {
                        if (packageInfo.versionCode < packageItem.versionCode) {
                            if (packageItem.state != ApkState.NEWER_VERSION) {
                                packageItem.state = ApkState.NEWER_VERSION;
                                changed = true;
                            }
                        } else if (packageInfo.versionCode == packageItem.versionCode) {
                            if (packageItem.state != ApkState.INSTALLED) {
                                packageItem.state = ApkState.INSTALLED;
                                changed = true;
                            }
                        } else if (packageInfo.versionCode > packageItem.versionCode) {
                            if (packageItem.state != ApkState.OLDER_VERSION) {
                                packageItem.state = ApkState.OLDER_VERSION;
                                changed = true;
                            }
                        }
                    }
                }
            }
            // The list is redrawn only when at least one state actually changed, so a repeat event
            // costs no rebind.
            if (changed) {
                notifyDataSetChanged();
            }
            // The tracked package is cleared after any matching event, even when the version code
            // differed and nothing was compared.
            this.installingApp = null;
        }
    }

    public final void setSelectMode(boolean enabled) {
        this.selectMode = enabled;
    }

    /**
     * Binds an upgrade item row the same way getView's type-1 branch does: default icon, optional
     * file-based icon load, label, size, check state and a status line.
     */
    private View createStatusItemView(PositionInfo posInfo, View view) {
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_list_app_pkg_status, null);
        }
        ImageView iconView = (ImageView) ViewFinder.find(view, R.id.app_icon);
        TextView appName = (TextView) ViewFinder.find(view, R.id.app_name);
        TextView appSize = (TextView) ViewFinder.find(view, R.id.app_size);
        TextView statusText = (TextView) ViewFinder.find(view, R.id.app_status);
        CheckBox containerActionView = (CheckBox) ViewFinder.find(view, R.id.app_check);
        // Index 0 is the header, so item rows are offset by one. Index 1 reads items.get(0).
        PackageItem item = upgradeSection.items.get(posInfo.index - 1);
        int dipToPx = AppUtils.dipToPx(48);
        // Resetting to the default icon first keeps a recycled row from showing the previous row's
        // image.
        iconView.setImageResource(R.drawable.ic_fm_app);
        // Unparsable items keep the default icon and make no image request.
        if (item.state != ApkState.UNPARSABLE) {
            ImageLoader.display(
                    ImageRequest.obtain(item.path, 3, dipToPx, dipToPx), iconView);
        }
        appName.setText(item.label);
        appSize.setText(Formatter.formatFileSize(this.context, item.size));
        containerActionView.setChecked(item.checked);
        // Each known state adds its prefix string before the item's version name. Any other state
        // shows only the no-status string, without a version.
        if (item.state == ApkState.INSTALLED) {
            statusText.setText(this.context.getString(R.string.installed_version_same) + item.versionName);
        } else if (item.state == ApkState.NOT_INSTALLED) {
            statusText.setText(this.context.getString(R.string.installed_version_uninstalled) + item.versionName);
        } else if (item.state == ApkState.NEWER_VERSION) {
            statusText.setText(this.context.getString(R.string.installed_version_upgradable) + item.versionName);
        } else if (item.state == ApkState.OLDER_VERSION) {
            statusText.setText(this.context.getString(R.string.installed_version_newer) + item.versionName);
        } else {
            statusText.setText(this.context.getString(R.string.installed_version_status_no));
        }
        // The check box toggles just this item within upgradeSection, and a tap on the row body
        // goes to FileInfoClickListener.
        containerActionView.setOnClickListener(new CheckToggleListener(this, upgradeSection, item));
        view.setOnClickListener(new FileInfoClickListener(this, item));
        return view;
    }

    /**
     * Binds an installed-app row the same way getView's type-0 branch does. The icon is loaded by
     * package name instead of file path.
     */
    private View createAppView(PositionInfo posInfo, View view) {
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_list_app_install, null);
        }
        ImageView iconView = (ImageView) ViewFinder.find(view, R.id.app_icon);
        TextView appName = (TextView) ViewFinder.find(view, R.id.app_name);
        TextView appSize = (TextView) ViewFinder.find(view, R.id.app_size);
        CheckBox containerActionView = (CheckBox) ViewFinder.find(view, R.id.app_check);
        if (selectMode) {
            containerActionView.setVisibility(View.VISIBLE);
        } else {
            // With the check box gone, the size text gets a 12 dp right margin in its place.
            // Select mode leaves the margin as the recycled view had it.
            LinearLayout.LayoutParams sizeParams = (LinearLayout.LayoutParams) appSize.getLayoutParams();
            sizeParams.rightMargin = AppUtils.dipToPx(12);
            appSize.setLayoutParams(sizeParams);
            containerActionView.setVisibility(View.GONE);
        }
        // The row at index n shows items.get(n - 1), since index 0 is the header.
        FileItem item = installedSection.items.get(posInfo.index - 1);
        containerActionView.setChecked(item.checked);
        // The icon request asks for a 48 dp square converted to pixels for the current display.
        int dipToPx = AppUtils.dipToPx(48);
        iconView.setImageResource(R.drawable.ic_fm_app);
        ImageLoader.display(
                ImageRequest.obtain(item.packageName, 2, dipToPx, dipToPx),iconView);
        appName.setText(item.label);
        appSize.setText(Formatter.formatFileSize(this.context, item.size));
        // The row's check box toggles this item within installedSection, and a tap on the row body
        // goes to AppInfoClickListener.
        containerActionView.setOnClickListener(new CheckToggleListener(this, installedSection, item));
        view.setOnClickListener(new AppInfoClickListener(this, item));
        return view;
    }

    // Maps a flat list position to its section type and the index inside that section (0 is the section header).
    private PositionInfo classifyPosition(int position) {
        // Each section is tested in order, and offset is reduced by the rows the section occupies.
        // Example: installed expanded with 3 items, upgrade collapsed, uninstall expanded with 2
        // items, other collapsed. Position 5 leaves offset 1 after installed and 0 after upgrade,
        // and lands on the uninstall header (type 2, index 0). Position 6 is the uninstall summary
        // row (index 1). Position 7 is the other header.
        PositionInfo posInfo = new PositionInfo();
        posInfo.position = position;
        int offset;
        if (installedSection.expanded) {
            if (position < installedSection.items.size() + 1) {
                posInfo.index = position;
                posInfo.type = 0;
                return posInfo;
            }
            offset = position - installedSection.items.size() - 1;
        } else {
            // A collapsed section occupies only its header, so only offset 0 belongs to it and the
            // next section starts at offset - 1.
            if (position <= 0) {
                posInfo.index = position;
                posInfo.type = 0;
                return posInfo;
            }
            offset = position - 1;
        }
        if (upgradeSection.expanded) {
            if (offset < upgradeSection.items.size() + 1) {
                posInfo.index = offset;
                posInfo.type = 1;
                return posInfo;
            }
            offset = offset - upgradeSection.items.size() - 1;
        } else {
            if (offset <= 0) {
                posInfo.index = offset;
                posInfo.type = 1;
                return posInfo;
            }
            offset -= 1;
        }
        if (uninstallSection.expanded) {
            // An expanded uninstall section spans two rows (header and summary) when it has items,
            // and only the header when it is empty.
            if (offset < (uninstallSection.items.size() > 0 ? 1 : 0) + 1) {
                posInfo.index = offset;
                posInfo.type = 2;
                return posInfo;
            }
            offset = offset - (uninstallSection.items.size() > 0 ? 1 : 0) - 1;
        } else {
            if (offset <= 0) {
                posInfo.index = offset;
                posInfo.type = 2;
                return posInfo;
            }
            offset -= 1;
        }
        if (otherSection.expanded) {
            // The other section follows the same two-row-or-one rule. A position past the last row
            // reaches the null return below.
            if (offset < (otherSection.items.size() > 0 ? 1 : 0) + 1) {
                posInfo.index = offset;
                posInfo.type = 3;
                return posInfo;
            }
            otherSection.items.size();
        } else if (offset <= 0) {
            posInfo.index = offset;
            posInfo.type = 3;
            return posInfo;
        }
        return null;
    }

    /**
     * Gives the first list position a top margin and the last position a bottom margin, each equal
     * to the category_item_height dimension. Every other row gets zero on both sides, so recycled
     * views lose stale margins.
     */
    private void applyItemMargins(View itemView, int position) {
        View childView = ((ViewGroup) itemView).getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.category_item_height);
            layoutParams.bottomMargin = 0;
        } else if (position == getCount() - 1) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.category_item_height);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        childView.setLayoutParams(layoutParams);
    }

    /**
     * Binds the other-section summary row the same way getView's type-4 branch does. The row shows
     * the item count, and its check box mirrors the first media item's checked flag.
     */
    private View createSectionFooter(PositionInfo posInfo, View view) {
        if (view == null) {
            view = View.inflate(this.context, R.layout.item_list_other_section_footer, null);
        }
        ImageView imageView = (ImageView) ViewFinder.find(view, R.id.app_icon);
        TextView appName = (TextView) ViewFinder.find(view, R.id.app_name);
        TextView appSize = (TextView) ViewFinder.find(view, R.id.app_size);
        ViewFinder.find(view, R.id.app_status);
        CheckBox containerActionView = (CheckBox) ViewFinder.find(view, R.id.app_check);
        HorizontalScrollView horizontalControlScrollView = (HorizontalScrollView) ViewFinder.find(view, R.id.install_footer_checkview);
        imageView.setImageResource(R.drawable.category_other);
        MediaItem item = otherSection.items.get(posInfo.index - 1);
        appName.setText(R.string.other_footer);
        appSize.setText(new StringBuilder(String.valueOf(otherSection.items.size())).toString());
        containerActionView.setChecked(item.checked);
        appName.requestLayout();
        horizontalControlScrollView.scrollTo(0, 0);
        // A click on the summary check box goes to SelectAllFilesListener for the whole other
        // section.
        containerActionView.setOnClickListener(new SelectAllFilesListener(this));
        return view;
    }

    /**
     * Adds the four sections' selectedSize values and passes the sum to removeItem. For example,
     * 10, 0, 5 and 0 report 15.
     */
    void reportTotalSize() {
        if (this.totalSizeCallback != null) {
            this.totalSizeCallback.removeItem(this.installedSection.selectedSize
                    + this.upgradeSection.selectedSize
                    + this.uninstallSection.selectedSize
                    + this.otherSection.selectedSize);
        }
    }

    public final void enterEditMode() {
        this.checkMode = true;
    }

    /**
     * Size calculation runs on a background thread via ThreadHelper, so this returns at once and
     * the results arrive later.
     */
    public final void refreshSizes() {
        if (this.loader != null) {
            ThreadHelper.runInBackground(new SizeCalcTask(this));
        }
    }

    /**
     * Takes effect on the next getView calls. Rows already on screen are not animated until they
     * are bound again.
     */
    public final void enableEntryAnimation() {
        this.animateEntry = true;
    }

    // The names the screen and the row listeners use for the members above.
    public final void setOptimizeEnabled(boolean enabled) {
        setSelectMode(enabled);
    }

    /**
     * Refreshes sizes only, through refreshSizes, and does not call notifyDataSetChanged itself.
     */
    public final void refresh() {
        refreshSizes();
    }

    // After a scan: rows slide in, and the headers show their check boxes and sizes.
    public final void rebuildGroups() {
        enableEntryAnimation();
    }

    /**
     * Switches every header into check mode by calling enterEditMode. The switch shows on the next
     * rebind.
     */
    public final void refreshSelection() {
        enterEditMode();
    }

    // Any scroll, tap or toggle by the user ends the entry animation.
    final void onUserInteraction() {
        this.animateEntry = false;
    }

    /**
     * Delegates to onUserInteraction, so its only effect here is stopping the entry animation.
     */
    final void saveData() {
        onUserInteraction();
    }

    /**
     * Delegates to reportTotalSize, so the callback gets the fresh combined selected size after a
     * selection change.
     */
    final void notifySelectionChanged() {
        reportTotalSize();
    }

    @Override
    public final boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public final int getCount() {
        int totalCount = 0;
        if (installedSection.expanded) {
            totalCount = totalCount + installedSection.items.size() + 1;
        } else {
            totalCount = totalCount + 1;
        }
        totalCount = upgradeSection.expanded ? totalCount + (upgradeSection.items.size() + 1)
                : totalCount + 1;
        if (uninstallSection.expanded) {
            // An expanded uninstall section adds a header and, when non-empty, one summary row,
            // however many items it holds.
            totalCount += uninstallSection.items.size() > 0 ? 2 : 1;
        } else {
            totalCount++;
        }
        return otherSection.expanded ? totalCount + (otherSection.items.size() > 0 ? 2 : 1)
                : totalCount + 1;
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0L;
    }

    @Override
    public final int getViewTypeCount() {
        return 5;
    }

    @Override
    public final int getItemViewType(int position) {
        PositionInfo posInfo = classifyPosition(position);
        if (posInfo == null) {
            AppLogger.warn("null : " + position, new Object[0]);
        }
        int type = 0;
        if (posInfo.index != 0) {
            if (posInfo.type == 0) {
                type = 1;
            } else if (posInfo.type == 1) {
                type = 2;
            } else if (posInfo.type == 2) {
                type = 3;
            } else if (posInfo.type == 3) {
                type = 4;
            }
        }
        return type;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PositionInfo posInfo = classifyPosition(position);
        View view;
        // Index 0 is a section header whatever the section. The binding below matches
        // createCategoryView.
        if (posInfo.index == 0) {
            boolean z;
            view = convertView;
            if (view == null) {
                view = View.inflate(this.context, R.layout.item_list_section, null);
            }
            ImageView iconView = (ImageView) ViewFinder.find(view, R.id.app_icon);
            TextView nameView = (TextView) ViewFinder.find(view, R.id.app_name);
            TextView sizeView = (TextView) ViewFinder.find(view, R.id.app_size);
            CheckBox checkBox = (CheckBox) ViewFinder.find(view, R.id.app_check);
            ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, R.id.progress_bar);
            ImageView arrowView = (ImageView) ViewFinder.find(view, R.id.right_arrow);
            View actionView = ((ViewGroup) view).getChildAt(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
            layoutParams.topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.category_item_height);
            layoutParams.bottomMargin = 0;
            actionView.setLayoutParams(layoutParams);
            if (posInfo.type == 0) {
                z = this.installedSection.visible;
                // For the installed header, the select-all box is checked when selectedCount
                // equals the item count, and its click selects or clears the whole section.
                checkBox.setChecked(this.installedSection.selectedCount == this.installedSection.items.size());
                nameView.setText(R.string.installed_apk);
                view.setOnClickListener(new ToggleItemClickListener(this, this.installedSection));
                iconView.setImageResource(R.drawable.category_apk);
                sizeView.setText(Formatter.formatFileSize(this.context, this.installedSection.totalSize));
                checkBox.setOnClickListener(new ToggleSelectAllClickListener(this, this.installedSection));
            } else if (posInfo.type == 1) {
                z = this.upgradeSection.visible;
                nameView.setText(R.string.downloaded_apk);
                view.setOnClickListener(new ToggleItemClickListener(this, this.upgradeSection));
                iconView.setImageResource(R.drawable.category_download);
                sizeView.setText(Formatter.formatFileSize(this.context, this.upgradeSection.totalSize));
                checkBox.setChecked(this.upgradeSection.selectedCount == this.upgradeSection.items.size());
                checkBox.setOnClickListener(new ToggleSelectAllClickListener(this, this.upgradeSection));
            } else if (posInfo.type == 2) {
                z = this.uninstallSection.visible;
                nameView.setText(R.string.not_install_apk);
                view.setOnClickListener(new ToggleItemClickListener(this, this.uninstallSection));
                iconView.setImageResource(R.drawable.category_app);
                sizeView.setText(Formatter.formatFileSize(this.context, this.uninstallSection.totalSize));
                checkBox.setChecked(this.uninstallSection.selectedCount == this.uninstallSection.items.size());
                checkBox.setOnClickListener(new ToggleSelectAllClickListener(this, this.uninstallSection));
            } else if (posInfo.type == 3) {
                z = this.otherSection.visible;
                nameView.setText(R.string.other_category);
                view.setOnClickListener(new ToggleItemClickListener(this, this.otherSection));
                iconView.setImageResource(R.drawable.category_other);
                sizeView.setText(Formatter.formatFileSize(this.context, this.otherSection.totalSize));
                checkBox.setChecked(this.otherSection.selectedCount == this.otherSection.items.size());
                checkBox.setOnClickListener(new ToggleSelectAllClickListener(this, this.otherSection));
            } else {
                // No section matched, so the header is treated as visible and shows the progress
                // bar outside check mode.
                z = true;
            }
            // Check mode always shows the box and size. Otherwise a true visible flag shows only
            // the progress bar, and false shows size plus arrow.
            if (this.checkMode) {
                checkBox.setVisibility(View.VISIBLE);
                sizeView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                if (z) {
                    sizeView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    sizeView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        } else if (posInfo.type == 0) {
            view = convertView;
            if (view == null) {
                view = View.inflate(this.context, R.layout.item_list_app_install, null);
            }
            ImageView appIcon = (ImageView) ViewFinder.find(view, R.id.app_icon);
            TextView appName = (TextView) ViewFinder.find(view, R.id.app_name);
            TextView appSize = (TextView) ViewFinder.find(view, R.id.app_size);
            CheckBox checkBox = (CheckBox) ViewFinder.find(view, R.id.app_check);
            if (selectMode) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appSize.getLayoutParams();
                params.rightMargin = AppUtils.dipToPx(12);
                appSize.setLayoutParams(params);
                checkBox.setVisibility(View.GONE);
            }
            // Index 1 is the first item, so the list is read at index - 1.
            FileItem fileItem = this.installedSection.items.get(posInfo.index - 1);
            checkBox.setChecked(fileItem.checked);
            int pxSize = AppUtils.dipToPx(48);
            // The default icon is set before the package-name icon request, so a recycled view
            // never shows the previous row's icon.
            appIcon.setImageResource(R.drawable.ic_fm_app);
            ImageLoader.display(
                    ImageRequest.obtain(fileItem.packageName, 2, pxSize, pxSize), appIcon);
            appName.setText(fileItem.label);
            appSize.setText(Formatter.formatFileSize(this.context, fileItem.size));
            checkBox.setOnClickListener(new CheckToggleListener(this, this.installedSection, fileItem));
            view.setOnClickListener(new AppInfoClickListener(this, fileItem));
        } else if (posInfo.type == 1) {
            view = convertView;
            if (view == null) {
                view = View.inflate(this.context, R.layout.item_list_app_pkg_status, null);
            }
            ImageView itemIcon = (ImageView) ViewFinder.find(view, R.id.app_icon);
            TextView itemName = (TextView) ViewFinder.find(view, R.id.app_name);
            TextView itemSize = (TextView) ViewFinder.find(view, R.id.app_size);
            TextView itemStatus = (TextView) ViewFinder.find(view, R.id.app_status);
            CheckBox itemCheck = (CheckBox) ViewFinder.find(view, R.id.app_check);
            // Upgrade item rows read items.get(index - 1), like installed rows, and load icons
            // from the file path.
            PackageItem pkgItem = this.upgradeSection.items.get(posInfo.index - 1);
            int iconSize = AppUtils.dipToPx(48);
            itemIcon.setImageResource(R.drawable.ic_fm_app);
            // Items in state UNPARSABLE keep the default icon. No image request is made for them.
            if (pkgItem.state != ApkState.UNPARSABLE) {
                ImageLoader.display(
                        ImageRequest.obtain(pkgItem.path, 3, iconSize,
                                iconSize), itemIcon);
            }
            itemName.setText(pkgItem.label);
            itemSize.setText(Formatter.formatFileSize(this.context, pkgItem.size));
            itemCheck.setChecked(pkgItem.checked);
            // The status text is a state prefix string followed by the item's version name.
            // UNPARSABLE and any unlisted state show only the no-status string.
            if (pkgItem.state == ApkState.INSTALLED) {
                itemStatus.setText(this.context.getString(R.string.installed_version_same) + pkgItem.versionName);
            } else if (pkgItem.state == ApkState.NOT_INSTALLED) {
                itemStatus.setText(this.context.getString(R.string.installed_version_uninstalled) + pkgItem.versionName);
            } else if (pkgItem.state == ApkState.NEWER_VERSION) {
                itemStatus.setText(this.context.getString(R.string.installed_version_upgradable) + pkgItem.versionName);
            } else if (pkgItem.state == ApkState.OLDER_VERSION) {
                itemStatus.setText(this.context.getString(R.string.installed_version_newer) + pkgItem.versionName);
            } else {
                itemStatus.setText(this.context.getString(R.string.installed_version_status_no));
            }
            itemCheck.setOnClickListener(new CheckToggleListener(this, this.upgradeSection, pkgItem));
            view.setOnClickListener(new FileInfoClickListener(this, pkgItem));
        } else if (posInfo.type == 2) {
            // Uninstall summary row. It appears only when the section is expanded and non-empty,
            // and always has index 1.
            view = convertView;
            if (view == null) {
                view = View.inflate(this.context, R.layout.item_list_app_install_footer, null);
            }
            ViewFinder.find(view, R.id.app_icon);
            HorizontalScrollView footerScroll = (HorizontalScrollView) ViewFinder.find(view, R.id.install_footer_checkview);
            TextView footerLabel = (TextView) ViewFinder.find(view, R.id.app_name);
            TextView footerCount = (TextView) ViewFinder.find(view, R.id.app_size);
            ViewFinder.find(view, R.id.app_status);
            CheckBox footerCheck = (CheckBox) ViewFinder.find(view, R.id.app_check);

            // Reads the first app item; the summary check box mirrors its checked flag.
            AppItem appItem = this.uninstallSection.items.get(posInfo.index - 1);
            footerLabel.setText(R.string.not_install_apk_total);
            // Shows the number of items in the uninstall section as plain decimal text.
            footerCount.setText(new StringBuilder(String.valueOf(this.uninstallSection.items.size())).toString());
            footerCheck.setChecked(appItem.checked);
            footerCheck.setOnClickListener(new SelectAllAppsListener(this));
            footerLabel.requestLayout();
            // Scrolls the footer's horizontal view back to its start so a recycled row begins
            // aligned left.
            footerScroll.scrollTo(0, 0);
        } else if (posInfo.type == 3) {
            view = convertView;
            if (view == null) {
                view = View.inflate(this.context, R.layout.item_list_other_section_footer, null);
            }
            ImageView otherIcon = (ImageView) ViewFinder.find(view, R.id.app_icon);
            TextView otherLabel = (TextView) ViewFinder.find(view, R.id.app_name);
            TextView otherCount = (TextView) ViewFinder.find(view, R.id.app_size);
            ViewFinder.find(view, R.id.app_status);
            CheckBox otherCheck = (CheckBox) ViewFinder.find(view, R.id.app_check);
            HorizontalScrollView otherScroll = (HorizontalScrollView) ViewFinder.find(view, R.id.install_footer_checkview);
            otherIcon.setImageResource(R.drawable.category_other);

            // The other-section summary row reads the first media item. Like the uninstall summary
            // row, it exists only when the section is expanded and non-empty.
            MediaItem mediaItem = this.otherSection.items.get(posInfo.index - 1);
            otherLabel.setText(R.string.other_footer);
            otherCount.setText(new StringBuilder(String.valueOf(this.otherSection.items.size())).toString());
            otherCheck.setChecked(mediaItem.checked);
            otherLabel.requestLayout();
            otherScroll.scrollTo(0, 0);
            // Clicks on the summary box go to SelectAllFilesListener.
            otherCheck.setOnClickListener(new SelectAllFilesListener(this));
        } else {
            // Returns the recycled view unchanged when the section type matches none of the four.
            view = convertView;
        }
        // Runs on every bind while animateEntry is set. The row starts invisible one screen width
        // to the right, then slides to 0 and fades in over ANIM_DURATION_MS.
        if (animateEntry) {
            view.setAlpha(0.0F);
            ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, "translationX",
                            new float[] { this.slideOffset, 0.0F });
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", new float[] {
                    0.0F, 1.0F });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateAnim, fadeAnim);
            // The start delay grows with position, 50 ms each. Position 0 starts at once and
            // position 6 waits 300 ms, so rows enter top to bottom.
            animatorSet.setStartDelay(position * STAGGER_DELAY_MS);
            animatorSet.setDuration(ANIM_DURATION_MS);
            animatorSet.start();
        }
        return view;
    }

}
