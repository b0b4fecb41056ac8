/*
 * Feeds a RecyclerView of download tasks split into up to three sections, each led by a header
 * row, followed by one row of other-likes suggestions. A position's row count, view type and
 * binding are all derived from the sizes of the three lists, so getItemCount, getItemViewType and
 * onBindViewHolder must agree on the same offsets. The adapter registers itself with EventBus on
 * construction. Its main-thread handlers move tasks between the three shared lists as downloads
 * progress or finish and as packages are installed or removed, then ask RecyclerView to redraw.
 * Holders are recycled, so each bind rewrites the texts, visibility and listeners it sets.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.ApkDownloadTask;
import cn.garnera.tool.market.download.ApkInfo;
import cn.garnera.tool.market.download.DownloadEvent;
import cn.garnera.tool.market.download.DownloadState;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.download.FailReason;
import cn.garnera.tool.market.update.InstalledPackageCache;
import cn.garnera.tool.market.update.PackageAction;
import cn.garnera.tool.market.update.PackageChangeEvent;
import cn.garnera.tool.market.ui.widget.OtherLikesLayout;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.tool.market.utils.ShortcutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Rows from top to bottom: a header plus downloading rows if downloadingList has any, a header
 * plus finishedList rows if any, a header plus upgradeList rows if any, then the single
 * other-likes row. With 2 downloading, 3 finished and 0 upgrade tasks, row 0 is a header, 1-2 are
 * downloading, 3 is a header, 4-6 are finished and 7 is other-likes.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * View types are returned by getItemViewType and switched on in onCreateViewHolder. Upgrade
     * rows reuse VIEW_TYPE_FINISHED, so they get the finished layout and holder.
     */
    private static final int VIEW_TYPE_DOWNLOADING = 1;
    private static final int VIEW_TYPE_FINISHED = 2;
    private static final int VIEW_TYPE_HEADER = 3;
    private static final int VIEW_TYPE_OTHER_LIKES = 4;

    /**
     * Adapter position of the row whose layoutMore panel is shown, or -1 when no row is expanded.
     * The bind code compares it with the position being bound.
     */
    int expandedPosition = -1;

    Context context;

    /**
     * These are the caller's lists, kept by reference. The event handlers add, remove and reorder
     * tasks in them directly, so the caller sees the same changes. Every entry is cast to
     * ApkDownloadTask wherever it is read.
     */
    ArrayList<DownloadTask> downloadingList;
    ArrayList<DownloadTask> finishedList;
    ArrayList<DownloadTask> upgradeList;
    /**
     * Scratch value rewritten on each getItemCount call and read nowhere else.
     */
    private int itemCount;
    public OnActionListener listener;
    /**
     * Prepared ahead of time and handed to the first other-likes holder. onCreateViewHolder
     * replaces it once its id shows it is already in use.
     */
    private OtherLikesLayout otherLikesLayout;

    /**
     * Registers with the default EventBus at once, so the adapter receives download and package
     * events from construction until unregister runs. init() is called on the prepared
     * OtherLikesLayout before any holder can take it.
     */
    public DownloadAdapter(Context context, ArrayList<DownloadTask> downloadingList,
                           ArrayList<DownloadTask> finishedList, ArrayList<DownloadTask> upgradeList) {

        this.context = context;
        this.downloadingList = downloadingList;
        this.finishedList = finishedList;
        this.upgradeList = upgradeList;
        this.otherLikesLayout = new OtherLikesLayout(this.context);
        this.otherLikesLayout.init();

        EventBus.getDefault().register(this);
    }

    /**
     * Formats a byte count with the platform's short file-size formatter and appends a per-second
     * suffix. Units and decimals follow the context's locale and the platform.
     */
    private String formatSpeed(long speed) {
        return Formatter.formatShortFileSize(context, speed) + "/S";
    }

    private void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets a header's title from the size of its list, then its button. TYPE_A reads
     * downloadingList, TYPE_B reads finishedList and TYPE_C reads upgradeList.
     */
    private void bindHeader(StatusType item, HeaderViewHolder holder) {
        switch (item) {
            case TYPE_A:
                holder.tvTitle.setText(AppUtils.getString(R.string.download_task_head_title_downloading,
                                                          downloadingList.size()));
                break;
            case TYPE_B:
                holder.tvTitle.setText(AppUtils.getString(R.string.download_task_head_title_completed,
                                                          finishedList.size()));
                break;
            case TYPE_C:
                holder.tvTitle.setText(AppUtils.getString(R.string.download_task_head_title_upgrade,
                                                          upgradeList.size()));
                break;
        } //end switch()

        // Every branch sets listener, text and visibility, because a recycled header may last have
        // shown another section. The default branch, reached by TYPE_A, hides the button and drops
        // its listener.
        switch (item) {
            case TYPE_B:
                holder.btnTitle.setOnClickListener(new HeaderDownloadAllListener(holder));
                holder.btnTitle.setText(AppUtils.getStringById(R.string.download_info_button_all_download));
                holder.btnTitle.setVisibility(View.VISIBLE);
                break;
            case TYPE_C:
                holder.btnTitle.setOnClickListener(new ClearAllClickListener(holder));
                holder.btnTitle.setText(AppUtils.getStringById(R.string.download_info_button_all_clear));
                holder.btnTitle.setVisibility(View.VISIBLE);
                break;
            default:
                holder.btnTitle.setOnClickListener(null);
                holder.btnTitle.setText(null);
                holder.btnTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the other-likes row when its item view carries layout_other_likes. This is the same
     * work as the tail of onBindViewHolder.
     */
    private static void bindOtherLikes(RecyclerView.ViewHolder holder) {
        View view = holder.itemView.findViewById(R.id.layout_other_likes);
        boolean visible = (view != null);
        if (visible) {
            OtherLikesLayout likesLayout = (OtherLikesLayout) view;
            likesLayout.setTitle(R.string.other_likes_desc_download);
            likesLayout.getContentView().setBackgroundResource(R.drawable.list_selector_bottom);

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Margins are set only when the params support them. The RecyclerView.LayoutParams set
            // in onCreateViewHolder extend MarginLayoutParams, so the other-likes row passes this
            // check.
            if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                int margin = AppUtils.getDimensionPixelSize(R.dimen.other_likes_layout_margin);
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = margin;
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = margin;
            }
        }
    }

    /**
     * Binds one downloading row, doing the same steps as the downloading branch of
     * onBindViewHolder. position counts the section header at row 0, so the task is at index
     * position - 1 and position must lie in 1..downloadingList.size().
     */
    private void bindDownloading(final DownloadingHolder holder, final int position) {
        // A holder with no divider returns here and is left unbound.
        if (holder.divider == null) {
            return;
        }
        // The last downloading row sits at position downloadingList.size(). Its divider is hidden
        // only when another section follows, since that section opens with its own header. With 3
        // downloading tasks and 1 finished, row 3 hides its divider.
        if (position == downloadingList.size() && (finishedList.size() != 0 || upgradeList.size() != 0)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        final ApkDownloadTask downloadTask = (ApkDownloadTask) downloadingList.get(position - 1);
        final String url = downloadTask.getExtra1();
        // The image reloads only when the URL differs from the one this holder last loaded, so
        // frequent progress rebinds keep the current image. An empty URL leaves the previous image
        // in place.
        if (!TextUtils.isEmpty(url) && !url.equals(holder.imageUrl)) {
            holder.imageView.setImageURI(Uri.parse(url));
            holder.imageUrl = url;
        }
        holder.tvMain.setText(downloadTask.getPackageName());

        // Only the row at expandedPosition shows its extra panel. Every other row is collapsed,
        // which also resets a recycled holder.
        if (expandedPosition == position) {
            holder.layoutMore.setVisibility(View.VISIBLE);
        } else {
            holder.layoutMore.setVisibility(View.GONE);
        }

        holder.tvSecond.setText(formatSpeed(downloadTask.getSpeed()));

        final String progressText = Formatter.formatShortFileSize(context, downloadTask
                .getDownloadedBytes()) + "/" + Formatter.formatShortFileSize(context, downloadTask.getTotalSize());

        holder.tvThird.setText(progressText);

        // Percent done uses integer division and stays 0 when the total size is 0, avoiding a
        // divide by zero. For example, 512 of 2048 bytes gives 25.
        int progress = 0;
        if (downloadTask.getTotalSize() != 0) {
            progress = (int) (downloadTask.getDownloadedBytes() * 100 / downloadTask.getTotalSize());
        }
        holder.progressBar.setProgress(progress);
        // Three button states. Actively downloading shows the stop label. Running but not
        // downloading shows the run label with a zero speed. Anything else shows resume and
        // replaces the speed text with the failure reason or the paused text.
        if (downloadTask.isDownloading()) {
            final Drawable greenRound = BitmapUtils
                    .createRoundRectSelector(0xFFFA584C, 0xFFE14F44, AppUtils.dipToPx(2));
            holder.btnDown.setBackgroundDrawable(greenRound);
            holder.btnDown.setText(R.string.download_info_button_stop);
        } else if (downloadTask.isRunning()) {
            final Drawable greenRound = BitmapUtils
                    .createRoundRectSelector(0xFFFA584C, 0xFFE14F44, AppUtils.dipToPx(2));
            final String speed = formatSpeed(0L);
            holder.tvSecond.setText(speed);
            holder.btnDown.setBackgroundDrawable(greenRound);
            holder.btnDown.setText(R.string.download_info_button_run);
        } else {
            final Drawable redRound = BitmapUtils
                    .createRoundRectSelector(0xFF4DCF90, 0xFF45BA81, AppUtils.dipToPx(2));
            holder.btnDown.setBackgroundDrawable(redRound);
            holder.btnDown.setText(R.string.download_info_button_resume);
            String speed = null;
            // Running out of space gets its own message, and every other fail reason shares one
            // generic message.
            if (downloadTask.isFailed()) {
                if (downloadTask.getFailReason() == FailReason.NO_SPACE) {
                    speed = AppUtils.getStringById(R.string.download_info_failure_space);
                } else {
                    speed = AppUtils.getStringById(R.string.download_info_failure_unknow);
                }
            } else {
                speed = AppUtils.getStringById(R.string.download_info_has_pause);
            }
            holder.tvSecond.setText(speed);
        }

        // 添加操作监听
        holder.btnDown.setOnClickListener(new DownloadActionListener(this, downloadTask));
        // The listeners capture this task and position, so each bind replaces them instead of
        // keeping those set on the recycled holder.
        holder.itemView.setOnClickListener(new ItemSelectListener(this, position));

        // 详情界面的开始和删除
        View view = ViewFinder.find(holder.itemView, R.id.btn_start);
        // btn_start and btn_clear are looked up in the item view on every bind rather than held as
        // holder fields.
        view.setOnClickListener(new OpenPathClickListener(this, downloadTask));

        view = ViewFinder.find(holder.itemView, R.id.btn_clear);
        view.setOnClickListener(new DeleteRequestListener(this, downloadTask));
    }

    /**
     * Binds a finishedList row, or an upgradeList row when isUpdatedItem is true; both use the
     * finished layout. The action button depends on the APK's parsed info and on whether, and at
     * which version, its package is installed.
     */
    private void bindFinished(final FinishedHolder holder, final int position, boolean isUpdatedItem) {

        if (expandedPosition == position) {
            holder.layoutMore.setVisibility(View.VISIBLE);
        } else {
            holder.layoutMore.setVisibility(View.GONE);
        }
        // Maps the adapter position to a list index by subtracting the rows above it: one section
        // header, all downloading rows, the downloading header if present and, for upgrade rows,
        // the finished header and rows. With 2 downloading, 3 finished and 2 upgrade tasks,
        // upgrade row 8 gives 8-1-2 = 5, then 5-4 = 1, then 1-1 = 0. With no downloading tasks,
        // finished row 1 gives index 0.
        int index = position - 1 - downloadingList.size();
        if (isUpdatedItem && finishedList.size() > 0) {
            index = index - (finishedList.size() + 1);
        }
        if (downloadingList.size() > 0) {
            index--;
        }

        final ArrayList<DownloadTask> list = isUpdatedItem ? upgradeList : finishedList;

        final ApkDownloadTask download = (ApkDownloadTask) list.get(index);
        String url = download.getExtra1();
        if (!TextUtils.isEmpty(url)) {
            holder.imageView.setImageURI(Uri.parse(url));
        }
        holder.tvMain.setText(download.getPackageName());

        String prgoress = Formatter.formatFileSize(context, download.getTotalSize());
        ApkInfo apkInfo = download.getApkInfo();
        String info = null;

        // With valid ApkInfo the button follows the installed version. If the app is installed at
        // the same or a newer versionCode, the button opens it. An older installed version offers
        // an update, and no install offers install. For example, installed versionCode 10 against
        // an APK at 12 shows update.
        if (apkInfo != null && apkInfo.isValid()) {
            info = prgoress + " | " + "版本: " + apkInfo.getVersionName();

            PackageInfo packageInfo = InstalledPackageCache.getInstance().getPackageInfo(apkInfo.getPackageName());
            if (packageInfo != null) {
                if (packageInfo.versionCode >= apkInfo.getVersionCode()) {
                    holder.btnDown.setText(R.string.download_info_button_open);
                    holder.btnDown.setOnClickListener(new OpenAppClickListener(this, packageInfo));
                    Drawable redRound = BitmapUtils.createRoundRectSelector(0xFFFFAF14, 0xFFE59D12, AppUtils
                            .dipToPx(2));
                    holder.btnDown.setBackgroundDrawable(redRound);
                } else {
                    holder.btnDown.setText(R.string.download_info_button_update);
                    holder.btnDown.setOnClickListener(new StartDownloadClickListener(this, download));
                    Drawable redRound = BitmapUtils.createRoundRectSelector(0xFF4DCF90, 0xFF45BA81, AppUtils
                            .dipToPx(2));
                    holder.btnDown.setBackgroundDrawable(redRound);
                }
            } else {
                holder.btnDown.setText(R.string.download_info_button_install);
                Drawable redRound = BitmapUtils.createRoundRectSelector(0xFF2BA2FE, 0xFF2791E4, AppUtils
                        .dipToPx(2));
                holder.btnDown.setBackgroundDrawable(redRound);
                holder.btnDown.setOnClickListener(new ResumeDownloadClickListener(this, download));
            }
            holder.btnDown.setVisibility(View.VISIBLE);
        } else {
            // Without valid APK info the button is hidden. The detail line then says whether the
            // file at getFilePath is missing or present but unusable.
            holder.btnDown.setVisibility(View.INVISIBLE);
            File file = new File(download.getFilePath());
            if (!file.exists()) {
                info = prgoress + " | " + "文件丢失";
            } else {
                info = prgoress + " | " + "无效包";
            }

            // getExtra2 is used as a package name here, as in the event handlers. If that package
            // is installed, the button returns as an open action.
            if (!TextUtils.isEmpty(download.getExtra2())) {
                PackageInfo packageInfo = InstalledPackageCache.getInstance().getPackageInfo(download.getExtra2());
                if (packageInfo != null) {
                    holder.btnDown.setText(R.string.download_info_button_open);
                    holder.btnDown.setOnClickListener(new LaunchAppClickListener(this, packageInfo));
                    Drawable redRound = BitmapUtils.createRoundRectSelector(0xFFFFAF14, 0xFFE59D12, AppUtils
                            .dipToPx(2));
                    holder.btnDown.setBackgroundDrawable(redRound);
                    holder.btnDown.setVisibility(View.VISIBLE);
                }
            }
        }

        // info is assigned on every path above, so the second line always reflects this task.
        holder.tvSecond.setText(info);

        // 安装 详情点击事件
        holder.itemView.setOnClickListener(new ItemSelectListener(this, position));

        // As for downloading rows, btn_start and btn_clear get fresh listeners for this task on
        // each bind.
        View view = ViewFinder.find(holder.itemView, R.id.btn_start);
        view.setOnClickListener(new InstallClickListener(this, download));

        view = ViewFinder.find(holder.itemView, R.id.btn_clear);
        // 删除点击事件
        view.setOnClickListener(new DeleteClickListener(this, download));
    }

    /**
     * Replaces the single listener slot; only one listener is held at a time.
     */
    private void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Counts every task, one header for each non-empty list, and the other-likes row that is
        // always present, so the count is never below 1. For example, 2 downloading, 3 finished
        // and 0 upgrade tasks give 5 + 2 + 1 = 8.
        itemCount = 0;

        itemCount = downloadingList.size() + finishedList.size() + upgradeList.size();
        itemCount += (downloadingList.size() > 0) ? 1 : 0; // 标题栏
        itemCount += (finishedList.size() > 0) ? 1 : 0; // 标题栏

        itemCount += (upgradeList.size() > 0) ? 1 : 0; // 标题栏
        itemCount += 1; // 推荐列表
        return itemCount;
    }

    /**
     * Checks the sections in layout order and returns the first one whose range holds the
     * position. Any position past them, and every position when all lists are empty, is the
     * other-likes row.
     */
    @Override
    public final int getItemViewType(int position) {
        if (downloadingList.size() != 0 || finishedList.size() != 0 || upgradeList.size() != 0) {
            boolean hasDownloadingTasks = downloadingList.size() > 0 ? true : false;
            if (hasDownloadingTasks) {
                if (position == 0) {
                    return VIEW_TYPE_HEADER;
                }

                if (position < downloadingList.size() + 1) {
                    return VIEW_TYPE_DOWNLOADING;
                }
            }

            boolean hasFinishedTasks = finishedList.size() > 0 ? true : false;
            if (hasFinishedTasks) {
                // The finished header follows the downloading header and rows, or is row 0 when
                // there are no downloading tasks.
                int finishedHeaderPosition = hasDownloadingTasks ? (downloadingList.size() + 1) : 0;
                if (position == finishedHeaderPosition) {
                    return VIEW_TYPE_HEADER;
                }

                if (position > finishedHeaderPosition && position < finishedHeaderPosition + finishedList.size() + 1) {
                    return VIEW_TYPE_FINISHED;
                }
            }

            boolean hasUpgradeTasks = upgradeList.size() > 0 ? true : false;
            if (hasUpgradeTasks) {
                // The upgrade header comes after every earlier section's header and rows. With 2
                // downloading and 3 finished tasks it lands at 3 + 4 = 7.
                int upgradedHeaderPosition = hasDownloadingTasks ? (downloadingList.size() + 1) : 0;
                upgradedHeaderPosition += hasFinishedTasks ? (finishedList.size() + 1) : 0;

                if (position == upgradedHeaderPosition) {
                    return VIEW_TYPE_HEADER;
                }

                if (position > upgradedHeaderPosition && position < (upgradedHeaderPosition + upgradeList.size() + 1)) {
                    return VIEW_TYPE_FINISHED;
                }
            }
        }
        return VIEW_TYPE_OTHER_LIKES;
    }

    /**
     * Repeats getItemViewType's range checks to decide what to bind, then casts the holder to the
     * type that method chose for the same position. Change the two methods together, or these
     * casts fail.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (downloadingList.size() != 0 || finishedList.size() != 0 || upgradeList.size() != 0) {
            boolean hasDownloadingTasks = downloadingList.size() > 0 ? true : false;
            boolean hasFinishedTasks = finishedList.size() > 0 ? true : false;
            // Each of these counts includes the section's header row.
            int downloadingTasksCount = downloadingList.size() + 1;
            int finishedTasksCount = finishedList.size() + 1;
            int upgradedTasksCount = upgradeList.size() + 1;
            if (downloadingList.size() > 0 && position < downloadingTasksCount) {
                if (position == 0) {
                    bindHeader(StatusType.TYPE_A, (HeaderViewHolder) holder);
                    return;
                }

                // The last row of a section gets the section-bottom background and inner rows get
                // the middle one. This is set before the divider check so it still applies when
                // that check returns early.
                if (position == downloadingList.size()) {
                    holder.itemView.setBackgroundResource(R.drawable.selector_section_bottom);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.list_selector_middle);
                }

                // From here the branch repeats the work of bindDownloading.
                DownloadingHolder downloadingHolder = (DownloadingHolder) holder;
                if (downloadingHolder.divider == null) {
                    return;
                }
                if (position == downloadingList.size() && (finishedList.size() != 0 || upgradeList.size() != 0)) {
                    downloadingHolder.divider.setVisibility(View.GONE);
                } else {
                    downloadingHolder.divider.setVisibility(View.VISIBLE);
                }
                // position - 1 skips the header at row 0.
                final ApkDownloadTask downloadTask = (ApkDownloadTask) downloadingList.get(position - 1);
                final String url = downloadTask.getExtra1();
                if (!TextUtils.isEmpty(url) && !url.equals(downloadingHolder.imageUrl)) {
                    downloadingHolder.imageView.setImageURI(Uri.parse(url));
                    downloadingHolder.imageUrl = url;
                }
                downloadingHolder.tvMain.setText(downloadTask.getPackageName());

                if (expandedPosition == position) {
                    downloadingHolder.layoutMore.setVisibility(View.VISIBLE);
                } else {
                    downloadingHolder.layoutMore.setVisibility(View.GONE);
                }

                downloadingHolder.tvSecond.setText(formatSpeed(downloadTask.getSpeed()));

                final String progressText = Formatter.formatShortFileSize(context, downloadTask
                        .getDownloadedBytes()) + "/" + Formatter.formatShortFileSize(context, downloadTask
                        .getTotalSize());

                downloadingHolder.tvThird.setText(progressText);

                int progress = 0;
                if (downloadTask.getTotalSize() != 0) {
                    progress = (int) (downloadTask.getDownloadedBytes() * 100 / downloadTask.getTotalSize());
                }
                downloadingHolder.progressBar.setProgress(progress);
                if (downloadTask.isDownloading()) {
                    final Drawable greenRound = BitmapUtils
                            .createRoundRectSelector(0xFFFA584C, 0xFFE14F44, AppUtils.dipToPx(2));
                    downloadingHolder.btnDown.setBackgroundDrawable(greenRound);
                    downloadingHolder.btnDown.setText(R.string.download_info_button_stop);
                } else if (downloadTask.isRunning()) {
                    final Drawable greenRound = BitmapUtils
                            .createRoundRectSelector(0xFFFA584C, 0xFFE14F44, AppUtils.dipToPx(2));
                    final String speed = formatSpeed(0L);
                    downloadingHolder.tvSecond.setText(speed);
                    downloadingHolder.btnDown.setBackgroundDrawable(greenRound);
                    downloadingHolder.btnDown.setText(R.string.download_info_button_run);
                } else {
                    final Drawable redRound = BitmapUtils
                            .createRoundRectSelector(0xFF4DCF90, 0xFF45BA81, AppUtils.dipToPx(2));
                    downloadingHolder.btnDown.setBackgroundDrawable(redRound);
                    downloadingHolder.btnDown.setText(R.string.download_info_button_resume);
                    String speed = null;
                    if (downloadTask.isFailed()) {
                        if (downloadTask.getFailReason() == FailReason.NO_SPACE) {
                            speed = AppUtils.getStringById(R.string.download_info_failure_space);
                        } else {
                            speed = AppUtils.getStringById(R.string.download_info_failure_unknow);
                        }
                    } else {
                        speed = AppUtils.getStringById(R.string.download_info_has_pause);
                    }
                    downloadingHolder.tvSecond.setText(speed);
                }

                // 添加操作监听
                downloadingHolder.btnDown.setOnClickListener(new DownloadActionListener(this, downloadTask));
                downloadingHolder.itemView.setOnClickListener(new ItemSelectListener(this, position));

                // 详情界面的开始和删除
                View view = ViewFinder.find(downloadingHolder.itemView, R.id.btn_start);
                view.setOnClickListener(new OpenPathClickListener(this, downloadTask));

                view = ViewFinder.find(downloadingHolder.itemView, R.id.btn_clear);
                view.setOnClickListener(new DeleteRequestListener(this, downloadTask));
                return;
            }

            // First row of the finished section: just after the downloading header and rows if
            // there are any, otherwise row 0.
            int position1 = hasDownloadingTasks ? downloadingTasksCount : 0;
            if (finishedList.size() > 0 && position >= position1 && position < (position1 + finishedTasksCount)) {
                if (position == position1) {
                    bindHeader(StatusType.TYPE_B, (HeaderViewHolder) holder);
                    return;
                }

                // finishedList.size() + position1 is the last finished row. With 2 downloading and
                // 3 finished tasks it is row 6.
                if (position == (finishedList.size() + position1)) {
                    holder.itemView.setBackgroundResource(R.drawable.selector_section_bottom);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.list_selector_middle);
                }

                bindFinished((FinishedHolder) holder, position, false);
                return;
            }

            // First row of the upgrade section, past every earlier section and its header.
            int position2 = hasDownloadingTasks ? downloadingTasksCount : 0;
            position2 += hasFinishedTasks ? finishedTasksCount : 0;

            if (upgradeList.size() > 0 && position >= position2 && position < position2 + upgradedTasksCount) {
                if (position == position2) {
                    bindHeader(StatusType.TYPE_C, (HeaderViewHolder) holder);
                    return;
                }

                if (position == position2 + upgradeList.size()) {
                    holder.itemView.setBackgroundResource(R.drawable.selector_section_bottom);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.list_selector_middle);
                }

                bindFinished((FinishedHolder) holder, position, true);
                return;
            }
        }
        // Reached for the other-likes row and for any position outside the sections. findViewById
        // also matches the item view itself, and onCreateViewHolder gives the OtherLikesLayout
        // this id. A holder whose view lacks the id is left untouched.
        View view = holder.itemView.findViewById(R.id.layout_other_likes);
        boolean visible = (view != null);
        if (visible) {
            OtherLikesLayout likesLayout = (OtherLikesLayout) view;
            likesLayout.setTitle(R.string.other_likes_desc_download);
            likesLayout.getContentView().setBackgroundResource(R.drawable.list_selector_bottom);

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Same margin handling as in bindOtherLikes; both margins come from one dimension
            // resource.
            if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                int margin = AppUtils.getDimensionPixelSize(R.dimen.other_likes_layout_margin);
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = margin;
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = margin;
            }
        }
    }

    /**
     * Builds a holder for each view type. Any type other than header, downloading or other-likes,
     * which in practice means VIEW_TYPE_FINISHED, gets the finished layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            // attachToRoot is false because RecyclerView adds the view itself, while parent still
            // supplies layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_header, parent, false);
            holder = new HeaderViewHolder(this, v);
        } else if (viewType == VIEW_TYPE_DOWNLOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_download_downloading, parent, false);
            holder = new DownloadingHolder(this, v);
        } else if (viewType == VIEW_TYPE_OTHER_LIKES) {
            // The OtherLikesLayout built in the constructor goes to the first holder (the id marks
            // it as given), a later holder gets its own; RecyclerView attaches it itself.
            if (otherLikesLayout.getId() == R.id.layout_other_likes) {
                otherLikesLayout = new OtherLikesLayout(this.context);
                otherLikesLayout.init();
            }
            otherLikesLayout.setId(R.id.layout_other_likes);
            // These params are margin params, which onBindViewHolder needs to set the row's
            // margins. Width fills the list and height wraps content.
            otherLikesLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new DownloadItemHolder(this, otherLikesLayout);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_download_finished, parent, false);
            holder = new FinishedHolder(this, v);
        }
        return holder;
    }

    /**
     * EventBus delivers this on the main thread because of the method name, once the constructor
     * has registered the adapter. PROGRESS redraws only the task's row. ADDED and COMPLETED move
     * the task between lists. Any other state redraws everything.
     */
    public final void onEventMainThread(DownloadEvent event) {
        DownloadTask task = event.getTask();
        if (event.getType() == DownloadState.PROGRESS) {
            // The row is the list index plus the header at row 0. A task not in the list gives
            // index -1 and so redraws row 0, the header.
            notifyItemChanged(downloadingList.indexOf(task) + 1);
        } else if (event.getType() == DownloadState.ADDED) {
            // move item to top
            downloadingList.add(0, task);
            // Drops finished and upgrade entries whose getExtra2 value matches the new task, so
            // that package is listed only as a download. The iterator's remove is used because the
            // list is changed while it is walked.
            Iterator<DownloadTask> finishedIterator = finishedList.iterator();
            while (finishedIterator.hasNext()) {
                DownloadTask t = finishedIterator.next();
                if (((ApkDownloadTask) t).getExtra2().equals(((ApkDownloadTask) task).getExtra2())) {
                    finishedIterator.remove();
                }
            }
            Iterator<DownloadTask> upgradeIterator = upgradeList.iterator();
            while (upgradeIterator.hasNext()) {
                DownloadTask t = upgradeIterator.next();
                if (((ApkDownloadTask) t).getExtra2().equals(((ApkDownloadTask) task).getExtra2())) {
                    upgradeIterator.remove();
                }
            }
            // Rows in every section shift, so the whole list is redrawn.
            notifyDataSetChanged();
        } else if (event.getType() == DownloadState.COMPLETED) {
            // The row position is the list index plus the header's one row.
            if (expandedPosition == downloadingList.indexOf(task) + 1) {
                expandedPosition = -1;
            }
            // This removal must come after the expansion check above, which needs the task still
            // in the list to find its row.
            downloadingList.remove(task);
            // If the package is installed and ShortcutUtils reports no newer version than the
            // APK's versionCode, the task goes to the front of upgradeList. Any other task goes to
            // the front of finishedList.
            if (ShortcutUtils.isPackageInstalled(((ApkDownloadTask) task).getExtra2()) && !ShortcutUtils
                    .isUpdateAvailable(((ApkDownloadTask) task).getExtra2(), ((ApkDownloadTask) task).getApkInfo()
                            .getVersionCode())) {
                upgradeList.add(0, task);
            } else {
                finishedList.add(0, task);
            }
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps finishedList and upgradeList in step with installs and removals of the package named
     * in the event. When a task moves between lists, the method does a full redraw and returns.
     * Otherwise the finished and upgrade rows are refreshed in place.
     */
    public final void onEventMainThread(PackageChangeEvent event) {
        String packageName = event.getPackageInfo().packageName;
        switch (event.getAction()) {
            case PackageAction.REMOVED:
                // Only the first upgrade task for the package moves, to the end of finishedList,
                // after any older finished entries for it are dropped. Returning right after
                // upgradeList.remove ends the for-each before its iterator runs again, so no
                // ConcurrentModificationException is raised.
                for (DownloadTask task : upgradeList) {
                    if (((ApkDownloadTask) task).getExtra2().equals(packageName)) {
                        upgradeList.remove(task);
                        Iterator<DownloadTask> iterator = finishedList.iterator();
                        while (iterator.hasNext()) {
                            DownloadTask t = iterator.next();
                            if (((ApkDownloadTask) t).getExtra2().equals(packageName)) {
                                iterator.remove();
                            }
                        }
                        finishedList.add(task);
                        notifyDataSetChanged();
                        return;
                    }
                }
                break;
            // The mirror of REMOVED: the first matching finished task moves to the end of the
            // upgrade list, replacing any older upgrade entry.
            case PackageAction.ADDED:
            case PackageAction.REPLACED:
                for (DownloadTask task : finishedList) {
                    if (((ApkDownloadTask) task).getExtra2().equals(packageName)) {
                        finishedList.remove(task);
                        Iterator<DownloadTask> iterator = upgradeList.iterator();
                        while (iterator.hasNext()) {
                            DownloadTask t = iterator.next();
                            if (((ApkDownloadTask) t).getExtra2().equals(packageName)) {
                                iterator.remove();
                            }
                        }
                        upgradeList.add(task);
                        notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
        // No task moved, so refresh starts at the first row after the downloading header and rows,
        // plus one more header. With 2 downloading and 3 finished tasks the offset becomes 3, then
        // 4, and rows 4-6 are refreshed.
        int offset = 0;
        if (downloadingList.size() > 0) {
            offset++;
            offset += downloadingList.size();
        }

        if (finishedList.size() > 0 || upgradeList.size() > 0) {
            offset++;
            notifyItemRangeChanged(offset, finishedList.size() + upgradeList.size());
        }
    }

    /**
     * Holder for a header row. bindHeader sets the button's role for each section.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        final DownloadAdapter adapter;
        @Bind(R.id.btn_title)
        Button btnTitle;

        public HeaderViewHolder(DownloadAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // Fills the @Bind fields through the matching ViewBinder, which fails if either id is
            // missing from the view.
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the button for a section the same way as the second switch in bindHeader.
         */
        private void updateButton(StatusType type_next) {
            switch (type_next) {
                case TYPE_B:
                    btnTitle.setOnClickListener(new HeaderDownloadAllListener(this));
                    btnTitle.setText(AppUtils.getStringById(R.string.download_info_button_all_download));
                    btnTitle.setVisibility(View.VISIBLE);
                    break;
                case TYPE_C:
                    btnTitle.setOnClickListener(new ClearAllClickListener(this));
                    btnTitle.setText(AppUtils.getStringById(R.string.download_info_button_all_clear));
                    btnTitle.setVisibility(View.VISIBLE);
                    break;
                default:
                    btnTitle.setOnClickListener(null);
                    btnTitle.setText(null);
                    btnTitle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holder for a downloading row. layoutMore is the panel shown only for the row at
     * expandedPosition.
     */
    static class DownloadingHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView imageView;
        @Bind({R.id.tv_main})
        TextView tvMain;
        @Bind({R.id.tv_second})
        TextView tvSecond;
        @Bind({R.id.tv_third})
        TextView tvThird;
        @Bind({R.id.btn_down})
        Button btnDown;
        @Bind(R.id.progress_bar)
        ProgressBar progressBar;
        @Bind(R.id.item_more)
        View layoutMore;
        @Bind(R.id.line_divider)
        View divider;

        final DownloadAdapter adapter;

        /**
         * URL this holder last loaded into imageView, so a rebind for the same task skips
         * reloading the image.
         */
        String imageUrl;

        public DownloadingHolder(DownloadAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
            // The button carries its holder as its tag, so code that receives only the button can
            // reach the holder.
            btnDown.setTag(this);
        }
    }

    /**
     * Holder for finished and upgrade rows. It keeps no image URL, so bindFinished sets the image
     * on every bind whenever the URL is non-empty.
     */
    static class FinishedHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView imageView;
        @Bind({R.id.tv_main})
        TextView tvMain;
        @Bind({R.id.tv_second})
        TextView tvSecond;
        @Bind({R.id.btn_down})
        Button btnDown;
        @Bind(R.id.item_more)
        View layoutMore;

        final DownloadAdapter adapter;

        public FinishedHolder(DownloadAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
