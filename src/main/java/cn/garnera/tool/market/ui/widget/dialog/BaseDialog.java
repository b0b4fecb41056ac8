/*
 * Bottom-sheet dialog. The constructor builds a full-window RelativeLayout root with a vertical
 * LinearLayout panel pinned to its bottom, and setters add a title bar, content and up to two
 * buttons to that panel. onCreate makes the root the window content and widens the window to the
 * screen width. show builds the button bar once from whatever button text is set, then fades the
 * root in and slides the panel up. animateDismiss slides the panel down and fades the root, and
 * the window closes only when that slide ends. Subclasses reach the panel through contentView,
 * cast to LinearLayout.
 */
package cn.garnera.tool.market.ui.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.ThreadUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.AppContext;

public class BaseDialog extends Dialog {

    /**
     * Order matters here. rootLayout must exist before the setContentView call at the end, because
     * the overridden setContentView adds the panel to rootLayout and records it as contentView.
     * The window content itself is set later, in onCreate.
     */
    public BaseDialog(Context hContext) {
        super(hContext, R.style.BaseDialogStyle);
        this.context = hContext;
        this.rootLayout = new RelativeLayout(getContext());
        // Taps on the area around the panel reach this listener; taps on the panel do not, because
        // the panel is clickable and consumes them. When cancelable is false, the tap is ignored.
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (cancelable)
                    animateDismiss();
            }
        });

        LinearLayout contentLayout = new LinearLayout(this.context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(-1);
        // Makes the panel consume its own taps so they do not fall through to the root's dismiss
        // listener.
        contentLayout.setClickable(true);
        setContentView(contentLayout);
    }

    private void setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    private void setDismissAnimated(boolean dismissAnimated) {
        this.dismissAnimated = dismissAnimated;
    }

    private void addDivider() {
        View divider = new View(this.context);
        divider
                .setLayoutParams(new LinearLayout.LayoutParams(-1,
                        AppUtils.dpToPx(0.5F)));
        divider
                .setBackgroundResource(R.color.line_color);
        ((LinearLayout) this.contentView).addView(divider);
    }

    private void addButtonBar() {
        if ((this.negativeText != null) || (this.positiveText != null)) {
            View divider = new View(this.context);
            divider
                    .setLayoutParams(new LinearLayout.LayoutParams(-1,
                            AppUtils.dpToPx(0.5F)));
            divider
                    .setBackgroundResource(R.color.line_color);
            ((LinearLayout) this.contentView).addView(divider);
            LinearLayout buttonBar = new LinearLayout(this.context);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar
                    .setLayoutParams(new RelativeLayout.LayoutParams(-1,
                            AppUtils.dipToPx(50)));
            if ((this.negativeText != null) && (this.positiveText != null)) {
                Button negativeButton = createNegativeButton();
                Button positiveButton = createPositiveButton();
                negativeButton.setTextColor(-7829368);
                positiveButton.setTextColor(AppUtils
                        .getColor2(R.color.theme_color_primary));
                View buttonDivider = new View(this.context);
                buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(AppUtils
                        .dpToPx(0.5F), -1));
                buttonDivider
                        .setBackgroundResource(R.color.line_color);
                buttonBar.addView(negativeButton);
                buttonBar.addView(buttonDivider);
                buttonBar.addView(positiveButton);
            } else if (this.negativeText != null) {
                buttonBar.addView(createNegativeButton());
            } else if (this.positiveText != null) {
                buttonBar.addView(createPositiveButton());
            }
            ((LinearLayout) this.contentView).addView(buttonBar);
        }
    }

    private LinearLayout createButtonBar() {
        LinearLayout buttonBar = new LinearLayout(this.context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar
                .setLayoutParams(new RelativeLayout.LayoutParams(-1,
                        AppUtils.dipToPx(50)));
        return buttonBar;
    }

    /**
     * Shared base for both buttons. Each gets layout weight 1.0 so two buttons share the bar
     * equally. The caller may override the text colour set here.
     */
    private Button createButton() {
        Button button = new Button(this.context);
        button.setLayoutParams(new LinearLayout.LayoutParams(-1, -1,
                1.0F));
        button.setGravity(17);
        button.setTextColor(AppUtils.getColor2(R.color.normal_text_color));
        button.setTextSize(1, 16.0F);
        button.setBackgroundResource(R.drawable.bg_dialog_button);
        return button;
    }

    /**
     * A click calls positiveListener if it is set, then always starts the animated dismiss. The
     * listener therefore runs while the dialog is still showing.
     */
    private Button createPositiveButton() {
        Button button = createButton();
        button.setText(this.positiveText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (BaseDialog.this.positiveListener != null)
                    positiveListener.onClick(BaseDialog.this);
                animateDismiss();
            }
        });

        return button;
    }

    /**
     * Same flow as the positive button: the optional negativeListener is called, then the animated
     * dismiss starts.
     */
    private Button createNegativeButton() {
        Button button = createButton();
        button.setText(this.negativeText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (BaseDialog.this.negativeListener != null)
                    negativeListener.onClick(BaseDialog.this);
                animateDismiss();
            }
        });

        return button;
    }

    /**
     * Can be called from any thread: on the main thread the work runs at once, otherwise it is
     * posted to the UI thread. The call does nothing if the dialog is not showing, or if a
     * slide-out is already running.
     */
    public final void animateDismiss() {
        Runnable dismissTask = new Runnable() {
            @Override
            public final void run() {
                if (BaseDialog.this.isShowing() && (!BaseDialog.this.dismissing)) {
                    // Moving the panel's y to the root's measured height places its top edge at
                    // the root's bottom, so the panel slides fully off screen over 250 ms.
                    BaseDialog.this.contentView
                            .animate()
                            .y(BaseDialog.this.rootLayout
                                    .getMeasuredHeight())
                            .setDuration(250L)
                            .setInterpolator(
                                    new DecelerateInterpolator())
                            .setListener(
                                    new AnimatorListenerAdapter() {
                                        @Override
                                        public final void onAnimationEnd(
                                                Animator animation) {
                                            // A plain dismiss here would land in animateDismiss,
                                            // which does nothing while dismissing is still true,
                                            // so the window would never close. Clearing the flag
                                            // afterwards allows a later show to be dismissed
                                            // again.
                                            BaseDialog.this
                                                    .superDismiss();
                                            BaseDialog.this.dismissing = false;
                                        }
                                    }).start();
                    // The 200 ms fade ends before the 250 ms slide, so the backdrop is gone before
                    // the window closes.
                    BaseDialog.this.rootLayout.animate()
                            .alpha(0.0F).setDuration(200L).start();
                    // This is set right after the animators start. Because all of this runs on the
                    // UI thread, no second dismiss can slip in between.
                    BaseDialog.this.dismissing = true;
                }
            }
        };
        if (ThreadUtils.isMainThread())
            dismissTask.run();
        else
            ThreadHelper.postToUiThread(dismissTask);
    }

    /**
     * Content is appended below what the panel already holds, so call order gives top-to-bottom
     * order. The first show appends the button bar, so content added before it stays above the
     * buttons and content added later goes below them.
     */
    public final void addContentView(View content) {
        ((LinearLayout) this.contentView).addView(content);
    }

    public final void setCustomView(View content) {
        addContentView(content);
    }

    public final void addDefaultContent() {
        addContentView(View.inflate(this.context,
                R.layout.dialog_auto_install_guide, null));
    }

    /**
     * Fills the positive slot with a fixed label and the given listener.
     */
    public final void addPositiveButton(
            ButtonClickListener buttonClickListener) {
        setButtons(AppUtils.getStringById(R.string.dialog_ok), buttonClickListener);
    }

    /**
     * Fills the positive slot. The text is kept until show builds the button bar.
     */
    public final void setButtons(String text, ButtonClickListener listener) {
        // Only the text is read when show builds the bar. positiveListener is read at click time,
        // so a new listener still takes effect after the bar exists.
        this.positiveText = text;
        this.positiveListener = listener;
    }

    /**
     * Fills the negative slot with a fixed label and no listener.
     */
    public final void setNegativeText() {
        this.negativeText = AppUtils.getStringById(R.string.dialog_cancel);
        this.negativeListener = null;
    }

    /**
     * Clears negativeListener, so the negative button only dismisses the dialog.
     */
    public final void setNegativeText(String text) {
        this.negativeText = text;
        this.negativeListener = null;
    }

    /**
     * The title bar is built on the first call and inserted at index 0, so it sits above any
     * content added earlier. Later calls only change the text.
     */
    public final void setTitleText(String text) {
        if (this.titleView == null) {
            LinearLayout titleBar = new LinearLayout(this.context);
            titleBar.setOrientation(LinearLayout.VERTICAL);
            this.titleView = new TextView(this.context);
            this.titleView.setSingleLine();
            this.titleView.setGravity(131);
            this.titleView.setTextSize(1, 18.0F);
            this.titleView.setTextColor(AppUtils.getColor2(R.color.theme_color_primary));

            this.titleView.setPadding(AppUtils.dipToPx(16),
                    AppUtils.dipToPx(12), AppUtils.dipToPx(16),
                    AppUtils.dipToPx(12));
            View divider = new View(this.context);
            divider
                    .setLayoutParams(new LinearLayout.LayoutParams(-1,
                            AppUtils.dpToPx(0.5F)));
            divider
                    .setBackgroundResource(R.drawable.bg_title_bar);
            titleBar.addView(this.titleView);
            titleBar.addView(divider);
            titleBar.setBackgroundResource(R.drawable.bg_title_bar);
            ((LinearLayout) this.contentView).addView(titleBar, 0);
            // Clickable so that taps on the title do not reach the root's dismiss listener.
            titleBar.setClickable(true);
        }
        this.titleView.setText(text);
    }

    @Override
    public void dismiss() {
        // When dismissAnimated is set, calls to dismiss, including those made by cancel, go
        // through the slide-out; the window really closes in superDismiss.
        if (this.dismissAnimated)
            animateDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because this class's override would add rootLayout into
        // itself. The root must become the window's own content.
        super.setContentView(this.rootLayout);
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        // Sets the window width to the screen width so the bottom panel spans the whole screen.
        params.width = AppUtils.getScreenWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the layout with no parent and passes it to setContentView(View), so it is added
        // to rootLayout the same way the default panel is.
        setContentView(View.inflate(this.context, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another view to rootLayout, pinned to the bottom at full width and its
        // own height, and makes it the contentView that the add methods and animations use. The
        // earlier view stays inside the root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                -1, -2);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.rootLayout.addView(view, params);
        this.contentView = view;
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string resource and passes it to setTitleText, so this custom title bar is
        // used instead of the platform title.
        setTitleText(AppUtils.getStringById(resId));
    }

    @Override
    public void show() {
        // The button bar is built once, on the first show that has button text.
        if (!this.buttonsAdded && ((this.negativeText != null) || (this.positiveText != null))) {
            // The flag is set first, so later shows never append a second divider or bar, and
            // button text set after the first show never reaches the bar.
            this.buttonsAdded = true;
            View divider = new View(this.context);
            divider
                    .setLayoutParams(new LinearLayout.LayoutParams(-1,
                            AppUtils.dpToPx(0.5F)));
            divider
                    .setBackgroundResource(R.color.line_color);
            ((LinearLayout) this.contentView).addView(divider);
            LinearLayout buttonBar = new LinearLayout(this.context);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar
                    .setLayoutParams(new RelativeLayout.LayoutParams(-1,
                            AppUtils.dipToPx(50)));
            // With both buttons present, a thin divider sits between negative and positive.
            if ((this.negativeText != null) && (this.positiveText != null)) {
                Button negativeButton = createNegativeButton();
                Button positiveButton = createPositiveButton();
                negativeButton.setTextColor(-7829368);
                positiveButton.setTextColor(AppUtils
                        .getColor2(R.color.theme_color_primary));
                View buttonDivider = new View(this.context);
                buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(AppUtils
                        .dpToPx(0.5F), -1));
                buttonDivider
                        .setBackgroundResource(R.color.line_color);
                buttonBar.addView(negativeButton);
                buttonBar.addView(buttonDivider);
                buttonBar.addView(positiveButton);
            } else if (this.negativeText != null) {
                buttonBar.addView(createNegativeButton());
            } else if (this.positiveText != null) {
                buttonBar.addView(createPositiveButton());
            }
            ((LinearLayout) this.contentView).addView(buttonBar);
        }
        // animateDismiss leaves the panel translated below the root. Resetting the translation
        // lets a dismissed dialog be shown again in place.
        this.contentView.setTranslationY(0.0F);
        super.show();
        // Animates the root's alpha from its current value up to 1. After a dismiss that value is
        // 0, so the root fades back in.
        this.rootLayout.animate().alphaBy(0.0F).alpha(1.0F).setDuration(200L).start();
        // The slide-in uses the view Animation system, separate from the property animator that
        // slides the panel out.
        this.contentView.startAnimation(AnimationUtils.loadAnimation(AppContext.getInstance(), R.anim.dialog_slide_in_bottom));
    }

    // Lets the dismiss animation skip the animated dismiss() override.
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Read by the root's click listener. When it is false, a tap outside the panel leaves the
     * dialog open.
     */
    protected boolean cancelable = true;
    protected Context context;
    /**
     * The panel that receives the title, content and buttons. The add methods cast it to
     * LinearLayout, so passing any other view type to setContentView makes them throw
     * ClassCastException.
     */
    protected View contentView;

    /**
     * When false, calls to dismiss do not start the slide-out.
     */
    protected boolean dismissAnimated = true;
    /**
     * True from the start of the slide-out until its end listener runs. It blocks a second
     * animateDismiss in that time.
     */
    boolean dismissing = false;
    /**
     * Set by the first show that has any button text. It stops later shows from adding the bar
     * again.
     */
    private boolean buttonsAdded = false;
    private String positiveText;
    /**
     * Package-visible and read when the button is clicked, not when the button is built.
     */
    ButtonClickListener positiveListener;
    private String negativeText;
    ButtonClickListener negativeListener;
    /**
     * Full-window root. It holds the panel pinned at the bottom, and taps on it outside the panel
     * trigger cancel.
     */
    protected RelativeLayout rootLayout;
    private TextView titleView;
}
