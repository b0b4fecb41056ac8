/*
 * A TextView styled as a bold white label on a rounded colored background that can sit over a
 * corner or the center of another view. Given a target, the constructor wraps it in a new
 * FrameLayout, or for a TabWidget adds one inside the chosen tab, and places itself there hidden;
 * without a target it shows itself at once. Showing installs the background, recomputes
 * FrameLayout gravity and margins from position and the offsets, and sets VISIBLE; hiding sets
 * GONE. The shown flag follows the last of these calls and backs isShown.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
	
	// LOCATION
	public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;
    
    private static final int DEFAULT_PADDING = 5;
    private static final int DEFAULT_MARGIN = 5;
    private static final int CORNER_RADIUS = 8;
    private static final int DEFAULT_POSITION = POSITION_TOP_RIGHT;
    private static final int UNSET = -1;
    /**
     * Red with CC alpha, so the badge is slightly see-through.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#CCFF0000");
    
    /**
     * Static, so all instances share them. Each construction replaces both, and every badge then
     * uses the newest pair.
     */
    private static Animation SHOW_ANIMATION;
    private static Animation HIDE_ANIMATION;

    private Context context;
    /**
     * wrapTarget replaces this with the tab child view when the target is a TabWidget.
     */
    private View target;
    /**
     * Selects which tab child gets the badge; it is read only when the target is a TabWidget.
     */
    private int targetIndex;

    private int position;

    /**
     * Pixel margins from the chosen edges; both start at 5dp.
     */
    private int horizontalOffset;
    private int verticalOffset;

    /**
     * Created lazily by applyShow or setBadgeColor.
     */
    private ShapeDrawable background;
    private int badgeColor;
	
	private boolean shown;
	
    /**
     * Constructor.
     */
    public BadgeView(Context context) {
        this(context, (AttributeSet) null, android.R.attr.textViewStyle);
    }

    /**
     * Constructor.
     */
    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Constructor.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    /**
     * Constructor.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        // Every other constructor delegates here.
        super(context, attrs, defStyle);

        this.context = context;
        this.target = target;
        this.targetIndex = tabIndex;
        this.position = POSITION_TOP_RIGHT;
        
        horizontalOffset = dpToPx(DEFAULT_MARGIN);
        verticalOffset = dpToPx(DEFAULT_MARGIN);
        badgeColor = DEFAULT_BACKGROUND_COLOR;
        
        this.setTypeface(Typeface.DEFAULT_BOLD);
        
        int paddingPixels = dpToPx(DEFAULT_PADDING);
        // Padding is horizontal only, so the badge's height comes from the text alone.
        this.setPadding(paddingPixels, 0, paddingPixels, 0);
        this.setTextColor(Color.WHITE);
        
        SHOW_ANIMATION = new AlphaAnimation(0.0f, 1.0f);
        SHOW_ANIMATION.setInterpolator(new DecelerateInterpolator());
        SHOW_ANIMATION.setDuration(200);

        HIDE_ANIMATION = new AlphaAnimation(1.0f, 0.0f);
        HIDE_ANIMATION.setInterpolator(new AccelerateInterpolator());
        HIDE_ANIMATION.setDuration(200);
        
        shown = false;
        
        // With a target the badge starts GONE and needs show(); without one, applyShow makes it
        // visible immediately.
        if (this.target != null) {
            wrapTarget(this.target);
        } else {
            applyShow(false, null);
        }
    }
    
    /**
     * Constructor.
     */
    public BadgeView(Context context, View target) {
        this(context, null, android.R.attr.textViewStyle, target, 0);
    }

    /**
     * Constructor.
     */
    public BadgeView(Context context, TabWidget tabWidget, int index) {
        this(context, null, android.R.attr.textViewStyle, tabWidget, index);
    }

    /**
     * Repeats the five-argument constructor's setup step for step, including replacing the shared
     * animations and wrapping a non-null target.
     */
    private void init(Context context, View target, int tabIndex) {
        this.context = context;
        this.target = target;
        this.targetIndex = tabIndex;
        this.position = POSITION_TOP_RIGHT;
        
        horizontalOffset = dpToPx(DEFAULT_MARGIN);
        verticalOffset = dpToPx(DEFAULT_MARGIN);
        badgeColor = DEFAULT_BACKGROUND_COLOR;
        
        this.setTypeface(Typeface.DEFAULT_BOLD);
        
        int paddingPixels = dpToPx(DEFAULT_PADDING);
        this.setPadding(paddingPixels, 0, paddingPixels, 0);
        this.setTextColor(Color.WHITE);
        
        SHOW_ANIMATION = new AlphaAnimation(0.0f, 1.0f);
        SHOW_ANIMATION.setInterpolator(new DecelerateInterpolator());
        SHOW_ANIMATION.setDuration(200);

        HIDE_ANIMATION = new AlphaAnimation(1.0f, 0.0f);
        HIDE_ANIMATION.setInterpolator(new AccelerateInterpolator());
        HIDE_ANIMATION.setDuration(200);
        
        shown = false;
        
        if (this.target != null) {
            wrapTarget(this.target);
        } else {
            applyShow(false, null);
        }
    }
	
    /**
     * Increment the BadgeView's value.
     */
    private int increment(int offset) {
        // Reads the current text as an integer, treating null or non-numeric text as 0. For
        // example, "3" with offset 2 becomes "5", and "abc" with offset 2 becomes "2". The sum
        // uses int arithmetic, so it wraps past Integer.MAX_VALUE.
        CharSequence text = getText();
        int i;
        if (text != null) {
            try {
                i = Integer.parseInt(text.toString());
            } catch (NumberFormatException e) {
                i = 0;
            }
        } else {
            i = 0;
        }
        i += offset;
        setText(String.valueOf(i));
        
        return i;
    }
    
    /**
     * Decrement the BadgeView's value.
     */
    private int decrement(int offset) {
        // Negates the offset, so decrement(1) on "5" gives "4".
        return increment(-offset);
    }

    /**
     * Sets the horizontal/vertical offset of the badge, relative to the associated view.
     */
    private void setOffset(int horizontalOffset, int verticalOffset) {
    	this.horizontalOffset = horizontalOffset;
    	this.verticalOffset = verticalOffset;
    }

    /**
     * Sets the horizontal/vertical offset of the badge, relative to the associated view.
     */
    private void setHorizontalOffset(int offset) {
        // Writes the one value to both offsets.
        this.horizontalOffset = offset;
    	this.verticalOffset = offset;
    }

    /**
     * Sets the position of the badge, relative to the associated view.
     */
    private void setPosition(int layoutPosition) {
        this.position = layoutPosition;
    }

    /**
     * Sets the background color of the badge.
     */
    private void setBadgeColor(int color) {
    	this.badgeColor = color;
        // Builds a fresh drawable in the new color. applyShow installs background only when
        // getBackground() is null.
        this.background = createBackground();
    }

    private ShapeDrawable createBackground() {
        int radius = dpToPx(CORNER_RADIUS);
        // The eight values are x and y radii for the four corners, all equal, and the null inset
        // makes the shape solid.
        float[] radii = { radius, radius, radius, radius, radius, radius, radius, radius };
        RoundRectShape r = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(r);
        drawable.getPaint().setColor(badgeColor);
        return drawable;
    }

    private void updateLayoutParams() {
        // Acts only under a FrameLayout parent, as wrapTarget provides; under any other parent
        // nothing changes.
        if (getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = 
                    new FrameLayout.LayoutParams(
                    		FrameLayout.LayoutParams.WRAP_CONTENT, 
                    		FrameLayout.LayoutParams.WRAP_CONTENT);
            
            // Offsets become margins on the two edges meeting at the chosen corner. For example,
            // POSITION_TOP_RIGHT with 10px offsets gives right|top gravity with top and right
            // margins of 10px. An unknown position keeps the params' default gravity and no
            // margins.
            switch (position) {
                case BadgeView.POSITION_TOP_LEFT:
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.setMargins(horizontalOffset, verticalOffset, 0, 0);
                    break;
                case BadgeView.POSITION_TOP_RIGHT:
                    layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    layoutParams.setMargins(0, verticalOffset, horizontalOffset, 0);
                    break;
                case BadgeView.POSITION_BOTTOM_LEFT:
                    layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    layoutParams.setMargins(horizontalOffset, 0, 0, verticalOffset);
                    break;
                case BadgeView.POSITION_BOTTOM_RIGHT:
                    layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    layoutParams.setMargins(0, 0, horizontalOffset, verticalOffset);
                    break;
                case BadgeView.POSITION_CENTER:
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(0, 0, 0, 0);
                    break;
            }
            
            setLayoutParams(layoutParams);
        }
    }

    private void applyShowSwitch(boolean animate, Animation animIn, Animation animOut) {
        // Toggles: a shown badge is hidden with animOut, and a hidden one is shown with animIn.
        // animate is dropped when the chosen animation is null, so callers may pass null
        // animations.
        if (shown) {
            applyHide(animate && (animOut != null), animOut);
        } else {
            applyShow(animate && (animIn != null), animIn);
        }
    }

    
    private void applyShow(boolean animate, Animation anim)
    {
        // A background set elsewhere is kept; the default rounded shape is created once and
        // reused.
        if (getBackground() == null) {
            if (background == null) {
                background = createBackground();
            }
            setBackgroundDrawable(background);
        }

        // Uses the same gravity and margin rules as updateLayoutParams, reapplied on every show so
        // that position and offset changes take effect.
        if (getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = 
                    new FrameLayout.LayoutParams(
                    		FrameLayout.LayoutParams.WRAP_CONTENT, 
                    		FrameLayout.LayoutParams.WRAP_CONTENT);
            
            switch (position) {
                case BadgeView.POSITION_TOP_LEFT:
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.setMargins(horizontalOffset, verticalOffset, 0, 0);
                    break;
                case BadgeView.POSITION_TOP_RIGHT:
                    layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    layoutParams.setMargins(0, verticalOffset, horizontalOffset, 0);
                    break;
                case BadgeView.POSITION_BOTTOM_LEFT:
                    layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    layoutParams.setMargins(horizontalOffset, 0, 0, verticalOffset);
                    break;
                case BadgeView.POSITION_BOTTOM_RIGHT:
                    layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    layoutParams.setMargins(0, 0, horizontalOffset, verticalOffset);
                    break;
                case BadgeView.POSITION_CENTER:
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(0, 0, 0, 0);
                    break;
            }
            
            setLayoutParams(layoutParams);
        }
        
        if (animate) {
            this.startAnimation(anim); 
        }
        this.setVisibility(View.VISIBLE);
        
        shown = true;
    }
    
    private void applyHide(boolean animate, Animation anim) {
        this.setVisibility(View.GONE);
        
        if (animate) {
	        this.startAnimation(anim);
        }

        shown = false;
    }
    
    /**
     * These helpers only choose the animate flag and the Animation passed to applyShow, applyHide
     * or applyShowSwitch. The ones without an Animation argument use the shared static pair.
     */
    private void showWithAnimation(Animation anim) {
        applyShow(true, anim);
    }
    
    private void showWithEnterExit(Animation animIn, Animation animOut) {
        applyShowSwitch(true, animIn, animOut);
    }

    private void showAnimated(boolean animate) {
        applyShow(animate, SHOW_ANIMATION);
    }
    
    private void showWithAnimations(boolean animate) {
        applyShowSwitch(animate, SHOW_ANIMATION, HIDE_ANIMATION);
    }

    private void hideWithAnimation(Animation anim) {
        applyHide(true, anim);
    }
    
    private void hideAnimated(boolean animate) {
        applyHide(animate, HIDE_ANIMATION);
    }

    /**
     * Toggle the badge visibility in the UI.
     */
    private void refreshShow() {
        // Toggles between shown and hidden with no animation.
        applyShowSwitch(false, null, null);
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    /**
     * Make the badge visible in the UI.
     */
    public final void show() {
        // Shows without animation, placed by the current position and offsets.
        applyShow(false, null);
    }

    /**
     * Make the badge non-visible in the UI.
     */
    public final void hide() {
        applyHide(false, null);
    }

    /**
     * Returns the target View.
     */
    private View getTarget() {
        return target;
    }
    
    /**
     * Returns the position of the badge, relative to the associated view.
     */
    private int getPosition() {
        return position;
    }

    /**
     * Returns the horizontal offset of the badge, relative to the associated view.
     */
    private int getHorizontalOffset() {
        return horizontalOffset;
    }

    /**
     * Returns the vertical offset of the badge, relative to the associated view.
     */
    private int getVerticalOffset() {
        return verticalOffset;
    }
    
    /**
     * Returns the background color of the badge
     */
    private int getBadgeColor() {
        return badgeColor;
    }
    
    private void wrapTarget(View view) {
    	ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewParent parent = view.getParent();
        
        FrameLayout container = new FrameLayout(context);
        
        // TabWidget 时挂到对应的 tab 子视图上
        if (view instanceof TabWidget) {
            // The container is added inside the tab view itself, so that tab child must be a
            // ViewGroup, and the badge then covers the whole tab.
            target = ((TabWidget)view).getChildTabViewAt(targetIndex);
            ((ViewGroup)target).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setVisibility(View.GONE);
            container.addView(this);
        } else {
            // Requires the target to already have a ViewGroup parent. The container takes the
            // target's old index and layout params, so it fills the same slot. It then holds the
            // target first and the badge second, which draws the badge on top.
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);

            group.removeView(view);
            group.addView(container, index, layoutParams);
            
            container.addView(view);
            
            setVisibility(View.GONE);
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    
            group.invalidate(); 
        }

    }
    
    private int dpToPx(int dp) {
        // The int cast truncates, so 5dp at density 1.5 is 7.5 and becomes 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }
}
