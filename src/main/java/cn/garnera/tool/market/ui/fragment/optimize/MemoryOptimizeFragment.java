/*
 * Runs a memory clean-up screen. onCreateView binds the views, builds a MemoryProcessAdapter over
 * the items list with this fragment as its selection listener, reads total memory and starts a
 * background scan. The first global layout centers the first panel in the top view and moves the
 * finished panel to the root's bottom edge. Selection callbacks keep selectedCount, selectedBytes
 * and the clean button label in step. onBtnClean runs cleanSelected at most once, which kills the
 * checked processes and chains one animator set that slides the list out and brings the result
 * panel in.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.ProcessMemory;
import cn.garnera.tool.market.selection.SelectionRecord;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.adapter.appmanage.MemoryProcessAdapter;
import cn.garnera.tool.market.ui.adapter.appmanage.ProcessSelectionListener;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

@SuppressWarnings("deprecation")
public class MemoryOptimizeFragment extends HostActivityFragment implements ViewTreeObserver.OnGlobalLayoutListener, ProcessSelectionListener {
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.memory_optimize_top)
    View mTopView;
    @Bind(R.id.memory_optimize_first)
    View mFirstView;
    @Bind(R.id.memory_optimize_finished)
    View mFinishView;
    @Bind(R.id.btn_clean)
    Button mBtnClean;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.tv1)
    TextView mTvFirst1;
    @Bind(R.id.tv2)
    TextView mTvFirst2;
    @Bind(R.id.tv3)
    TextView mTvFinish1;
    @Bind(R.id.tv4)
    TextView mTvFinish2;
    @Bind(R.id.tv5)
    TextView mTvFinish3;
    MemoryProcessAdapter adapter;

    /**
     * Obtained in onCreateView; cleanSelected uses it to kill processes by each record's path.
     */
    private ActivityManager activityManager;

    PackageManager packageManager;
    /**
     * Read once in onCreateView. cleanSelected divides by it for the cleaned percentage, so a zero
     * value would make that long division throw.
     */
    private long totalBytes;
    /**
     * The adapter is built over this list, and cleanSelected and onSelectionReset scan it. A
     * record's checked flag picks it for cleaning, and its count is summed as bytes.
     */
    ArrayList<SelectionRecord> items = new ArrayList();

    /**
     * Boxed values, so each update below unboxes and reboxes them.
     */
    Integer selectedCount = 0;
    Long selectedBytes = Long.valueOf(0L);


    /**
     * Shows bytes as whole megabytes with integer division, e.g. 157286400 gives "150MB" and 1.9
     * MB shows as "1MB". The number is drawn at 60dp and the "MB" at 30dp.
     */
    void showFreedSize(long freedBytes) {
        // Skips the update when there is no activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Long num = Long.valueOf(freedBytes);
        String str = num / 1024L / 1024L + "MB";
        SpannableString span = new SpannableString(str);
        // The split at length minus 2 relies on the suffix being exactly two characters.
        span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(60)), 0, str.length() - 2, 33);
        span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(30)), str.length() - 2, str.length(), 33);
        this.mTvFirst1.setText(span);
    }

    private void isLoaded() {
        ThreadHelper.runInBackground(new MemoryScanTask(this));
    }


    // Kills the checked processes, then plays the list-out / result-in animation
    final void cleanSelected() {
        // Disabled before anything else so the button cannot be pressed again while the animation
        // runs.
        this.mBtnClean.setEnabled(false);
        long cleanedBytes = 0L;

        // Sums count over checked records only and kills each one's process by its path. Unchecked
        // records are left alone.
        for (int i = 0; i < items.size(); i++) {
            SelectionRecord itItem = items.get(i);
            if (itItem.checked == true) {
                cleanedBytes += itItem.count;
                this.activityManager.killBackgroundProcesses(itItem.path);
            }
        }
        // The hint shows the whole megabytes cleaned in this pass.
        String str = hostActivity.getString(R.string.memory_cleaned_hint, new Object[]{Long.valueOf(cleanedBytes / 1024L / 1024L) + "MB"});
        this.mTvFinish3.setText(str);
        AnimatorSet set = new AnimatorSet();
        // The clean button slides down by its own height while it fades out.
        ObjectAnimator subItemAnim = ObjectAnimator.ofFloat(this.mBtnClean, "y", new float[]{ViewHelper.getY(this.mBtnClean), ViewHelper.getY(this.mBtnClean) + this.mBtnClean.getMeasuredHeight()});
        subItemAnim.setDuration(200L);
        subItemAnim.setStartDelay(20L);
        ObjectAnimator subAlphaAnim = ObjectAnimator.ofFloat(this.mBtnClean, "alpha", new float[]{1.0F, 0.0F});
        subAlphaAnim.setDuration(200L);
        subAlphaAnim.setStartDelay(20L);
        set.play(subItemAnim).with(subAlphaAnim);
        // Only rows on screen are animated. getChildAt counts from the first visible row, so child
        // 0 is position start.
        int start = this.mListView.getFirstVisiblePosition();
        int end = this.mListView.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
            View item = this.mListView.getChildAt(i - start);
            ObjectAnimator translation = ObjectAnimator.ofFloat(item, "translationX", new float[]{0.0F, -AppUtils.getScreenWidth()});
            // Each row starts 50 ms after the one above it, so the fourth visible row waits 150
            // ms. Every row animation comes before the button animation.
            translation.setStartDelay((long) ((i - start) * 50 * 1));
            translation.setDuration(400L);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(item, "alpha", new float[]{1.0F, 0.0F});
            alpha.setStartDelay((long) ((i - start) * 50 * 1));
            alpha.setDuration(400L);
            set.play(translation).with(alpha).before(subItemAnim);
        }
        // Drives the top view's height from 0 to 100 percent through the update listener, after
        // the button animation. The listener gets the starting height and the root's height, which
        // is held in width.
        ValueAnimator percent = ValueAnimator.ofInt(new int[]{0, 100});
        percent.setDuration(600L);
        percent.setStartDelay(20L);
        final int startHeight = this.mTopView.getMeasuredHeight();
        final ViewGroup.LayoutParams params = this.mTopView.getLayoutParams();
        final int width = getView().getHeight();
        percent.addUpdateListener(new MemoryTopViewHeightUpdateListener(this, params, startHeight, width));
        set.play(percent).after(subItemAnim);
        int height = this.mFirstView.getMeasuredHeight();
        int y = (int) ViewHelper.getY(this.mFirstView);
        // The first panel moves down by its own height while it fades.
        ObjectAnimator firstMove = ObjectAnimator.ofFloat(this.mFirstView, "y", new float[]{(float) y, (float) (y + height)});
        firstMove.setDuration(300L);
        firstMove.setStartDelay(20L);
        ObjectAnimator firstHide = ObjectAnimator.ofFloat(this.mFirstView, "alpha", new float[]{1.0F, 0.0F});
        firstHide.setDuration(300L);
        firstHide.setStartDelay(20L);
        firstMove.addListener(new MemoryFinishAnimatorListener(this));
        // Counts down from the selected size in kilobytes to zero, e.g. 52428800 selected bytes
        // start the countdown at 51200.
        int count = (int) (this.selectedBytes.longValue() / 1024L);
        ValueAnimator finished = ValueAnimator.ofInt(new int[]{count, 0});
        finished.addUpdateListener(new MemorySizeUpdateListener(this));
        finished.setDuration(500L);
        finished.setStartDelay(10L);
        // The first panel starts hiding only after both the countdown and the height animation
        // have ended.
        set.play(firstMove).with(firstHide).after(finished).after(percent);
        int finishY = (int) ViewHelper.getY(this.mTvFinish1);
        // Each result text rises by the first text's height plus 10dp. The first text also starts
        // 10dp below its laid-out position.
        int finishHeight = this.mTvFinish1.getMeasuredHeight() + AppUtils.dipToPx(10);
        int heightFx = this.mTvFinish1.getMeasuredHeight();
        int heightFx2 = this.mTvFinish2.getMeasuredHeight();
        int heightFx3 = this.mTvFinish3.getMeasuredHeight();
        ObjectAnimator finish1Move = ObjectAnimator.ofFloat(this.mTvFinish1, "y", new float[]{(float) (AppUtils.dipToPx(10) + finishY), (float) (finishY - finishHeight)});
        finish1Move.setDuration(250L);
        // The three texts start at 100, 350 and 600 ms and each takes 250 ms, so each begins as
        // the one before finishes.
        finish1Move.setStartDelay(100L);
        ObjectAnimator finish1alpha = ObjectAnimator.ofFloat(this.mTvFinish1, "alpha", new float[]{0.0F, 1.0F});
        finish1alpha.setDuration(250L);
        finish1alpha.setStartDelay(100L);
        int finishY2 = (int) ViewHelper.getY(this.mTvFinish2);
        ObjectAnimator finish2Move = ObjectAnimator.ofFloat(this.mTvFinish2, "y", new float[]{(float) finishY2, (float) (finishY2 - finishHeight)});
        finish2Move.setDuration(250L);
        finish2Move.setStartDelay(350L);
        ObjectAnimator finish2alpha = ObjectAnimator.ofFloat(this.mTvFinish2, "alpha", new float[]{0.0F, 1.0F});
        finish2alpha.setDuration(250L);
        finish2alpha.setStartDelay(350L);
        int finishY3 = (int) ViewHelper.getY(this.mTvFinish3);
        ObjectAnimator finish3Move = ObjectAnimator.ofFloat(this.mTvFinish3, "y", new float[]{(float) finishY3, (float) (finishY3 - finishHeight)});
        finish3Move.setDuration(250L);
        finish3Move.setStartDelay(600L);
        ObjectAnimator finish3alpha = ObjectAnimator.ofFloat(this.mTvFinish3, "alpha", new float[]{0.0F, 1.0F});
        finish3alpha.setDuration(250L);
        finish3alpha.setStartDelay(600L);
        // Percentage of total memory cleaned, truncated. A zero clean stays 0 and any nonzero
        // result below 10 is raised to 10, so 3 becomes 10 and 42 stays 42.
        long percentLost = 100L * cleanedBytes / this.totalBytes;
        int percentInt = (int) percentLost;
        ValueAnimator percentFinished = ValueAnimator.ofInt(new int[]{0, cleanedBytes == 0L ? 0 : percentInt < 10 ? 10 : percentInt});
        percentFinished.addUpdateListener(new MemoryPercentTextUpdateListener(this));
        percentFinished.setDuration(250L);
        percentFinished.setStartDelay(350L);
        // All result texts and the percentage count start together once the first panel's move
        // ends.
        set.play(finish1Move).with(finish1alpha).with(finish2Move).with(finish2alpha).with(finish3Move).with(finish3alpha).with(percentFinished).after(firstMove);
        LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams) this.mBtnOk.getLayoutParams();
        int dialogMove = frame.bottomMargin;
        int dialogHeight = this.mBtnOk.getMeasuredHeight();
        // The OK button rises by its height plus twice its bottom margin and fades in, after the
        // third text's move.
        ObjectAnimator dialogMove2 = ObjectAnimator.ofFloat(this.mBtnOk, "y", new float[]{ViewHelper.getY(this.mBtnOk), ViewHelper.getY(this.mBtnOk) - (float) dialogHeight - (float) (dialogMove * 2)});
        dialogMove2.setDuration(200L);
        dialogMove2.setStartDelay(10L);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this.mBtnOk, "alpha", new float[]{0.0F, 1.0F});
        alpha.setDuration(200L);
        alpha.setStartDelay(10L);
        set.play(dialogMove2).with(alpha).after(finish3Move);
        set.start();
    }


    @Override
    public final void onSelectionChanged(SelectionRecord record) {
        if (record.checked) {
            this.selectedCount = this.selectedCount - 1;
        }
        this.selectedBytes = this.selectedBytes - record.count;
        showFreedSize(this.selectedBytes.longValue());
        this.mBtnClean.setText(hostActivity.getString(R.string.memory_clean_btn_text, new Object[]{this.selectedCount}));
    }

    @Override
    public final void onSelectionReset() {
        this.selectedCount = 0;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).checked) {
                this.selectedCount = this.selectedCount + 1;
            }
        }
        this.mBtnClean.setText(hostActivity.getString(R.string.memory_clean_btn_text, new Object[]{this.selectedCount}));
    }

    /**
     * Set on the first clean click and never reset in this class, so later clicks only record the
     * analytics event.
     */
    private boolean cleaning = false;

    @OnClick({R.id.btn_clean})
    void onBtnClean() {
        // Recorded on every click, before the cleaning check.
        MobclickAgent.onEvent(this.hostActivity, "One_Key_Clean_Memory");
        if (!this.cleaning) {
            this.cleaning = true;
            cleanSelected();
        }
    }

    @OnClick({R.id.btn_ok})
    void onBtnOk() {
        this.hostActivity.finish();
    }


    @OnClick({R.id.btn_back})
    void onTitleBack() {
        this.hostActivity.finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_memory_lite, null);
        // Fills every @Bind field, so it must run before any of them is used below.
        ButterKnife.bind(this, root);
        this.hostActivity.getStatusView().setBackgroundResource(R.color.optimize_memory_header_bg);
        this.mListView.setOverScrollMode(2);
        this.adapter = new MemoryProcessAdapter(this.hostActivity,this.mListView,this.items,this);
        this.mListView.setAdapter(this.adapter);
        this.activityManager = (ActivityManager) this.hostActivity.getSystemService("activity");
        this.packageManager = this.hostActivity.getPackageManager();
        // INVISIBLE keeps the button in the layout, so its measured height and position are still
        // there for cleanSelected's animation.
        this.mBtnClean.setVisibility(View.INVISIBLE);
        // Positions are set in onGlobalLayout, once the views have been measured.
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Must be set before any clean, because cleanSelected divides by it.
        this.totalBytes = ProcessMemory.getTotalMemory();
        // Shows the initial selected size of 0MB before the scan starts.
        showFreedSize(this.selectedBytes.longValue());
        ThreadHelper.runInBackground(new MemoryScanTask(this));
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the whitelist screen that onWhiteList
        // opens.
        this.adapter.refresh();
    }


    @Override
    public void onGlobalLayout() {
        int topHeight = this.mTopView.getMeasuredHeight();
        int firstHeight = this.mFirstView.getMeasuredHeight();
        // Centers the first panel vertically in the top view, e.g. a 400px top and a 100px panel
        // put it at y=150.
        int space = (topHeight - firstHeight) / 2;
        ViewHelper.setY(this.mFirstView, space);
        int width = getView().getMeasuredHeight();
        // Puts the finished panel at the root's bottom edge, below the visible content, until it
        // is animated.
        ViewHelper.setY(this.mFinishView, width);
        // Removed after the first pass so later layouts do not move the panels back.
        getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @OnClick({R.id.btn_wheel})
    void onWhiteList() {
        // Opens ProgressWhiteListFragment inside a BackActivity.
        BackActivity.start2(this.hostActivity, ProgressWhiteListFragment.class);
    }
}
