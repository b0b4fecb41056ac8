/*
 * A TextView that switches between a collapsed and an expanded maximum line count, either at once
 * or by animating the line limit over 200 ms. collapsedLines comes from the collapsedLines
 * attribute and is 2 when the attribute is absent. setExpandableText sets the text and adds a
 * MaxLinesPreDrawListener. While animating is true, further expand and collapse calls are ignored;
 * calls without animation set the line limit and expanded directly.
 */
package cn.garnera.tool.market.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.garnera.tool.market.R;

/**
 * TextView可以展开
 */
public class ExpandableTextView extends TextView {

    /** The default number of lines */
    private final static int DEFAULT_MAX_LINES = 2;

    boolean expanded = false;
    boolean animating;
    int collapsedLines = DEFAULT_MAX_LINES;
    /**
     * Target line count when expanding and the starting count when collapsing.
     */
    int expandedLines;
    private Execution updateListener;
    private Trigger expandListener;

    public ExpandableTextView(Context context)
    {
        super(context);
        readAttributes(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private ExpandableTextView setUpdateListener(Execution invoker)
    {
        this.updateListener = invoker;
        return this;
    }

    private ExpandableTextView setExpandListener(Trigger invoker)
    {
        this.expandListener = invoker;
        return this;
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        // With null attrs, as from the one-argument constructor, the default of 2 lines is kept.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        this.collapsedLines = attributes.getInt(R.styleable.ExpandableTextView_collapsedLines, DEFAULT_MAX_LINES);
        attributes.recycle();
    }

    /**
     * Chooses the direction from expanded and always animates.
     */
    private void toggleExpand()
    {
        if (this.expanded)
        {
            this.collapse(true);
        } else
        {
            this.expand(true);
        }
    }

    /**
     * If the TextView is expanded, collapses it and
     * vice versa.
     */
    private void flipExpansion()
    {
        if (this.expanded)
        {
            this.collapse(true);
        } else
        {
            this.expand(true);
        }
    }

    private static void noOpFirst() {}
    private static void noOpSecond() {}
    private static void noOpThird() {}
    private static void noOpFourth() {}
    
    /**
     * <p> Set the desired resize text. </p>
     *
     * @param text Text to be set
     */
    public final void setExpandableText(final CharSequence text) {
        super.setText(text);
        // Adds a new pre-draw listener on each call.
        this.getViewTreeObserver().addOnPreDrawListener(new MaxLinesPreDrawListener(this));
    }
    
    public final void expandAnimated() {
        this.expand(true);
    }
    
    public final void expand(boolean animated) {
        // The whole call is ignored while an animation runs, so two animators never drive the line
        // limit at once.
        if (!animating) {
            if (animated) {
                // Set before the animator starts, so calls made during its 200 ms are ignored;
                // expanded is not changed on this path.
                animating = true;
                // Animates integer line counts, for example 2 up to 6, and passes each value to
                // MaxLinesUpdateListener.
                ValueAnimator animator = ValueAnimator.ofInt(collapsedLines, expandedLines);
                animator.setDuration(200L);
                animator.addUpdateListener(new MaxLinesUpdateListener(this));
                animator.addListener(new ExpandEndListener(this));
                animator.start();
            } else {
                // Without animation, the limit and the flag change at once.
                this.setMaxLines(expandedLines);
                expanded = true;
            }
        }
    }
    
    public final void collapseAnimated() {
        this.collapse(true);
    }
    
    public final void collapse(boolean animated) {
        if (!animating) {
            if (animated) {
                animating = true;
                // Runs the reverse range, from expandedLines down to collapsedLines, with its own
                // update and end listeners.
                ValueAnimator animator = ValueAnimator.ofInt(expandedLines, collapsedLines);
                animator.setDuration(200L);
                animator.addUpdateListener(new CollapseUpdateListener(this));
                animator.addListener(new CollapseEndListener(this));
                animator.start();
            } else {
                this.setMaxLines(collapsedLines);
                expanded = false;
            }
        }
    }
    
    public final boolean isExpanded() {
        return expanded;
    }
    
    public final boolean isAnimating() {
        return animating;
    }
}
