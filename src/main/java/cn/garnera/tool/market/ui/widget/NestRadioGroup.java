/*
 * Unlike a plain RadioGroup, its buttons may be nested, and findCompoundButton searches
 * descendants for them. CheckChangeListener is the listener kept for the buttons.
 * HierarchyChangeDispatcher receives the group's hierarchy events ahead of any listener a caller
 * sets. checkedId holds the id of the checked button, or -1 for none.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit inside nested layouts: checking one unchecks the one checked
 * before.
 */
public class NestRadioGroup extends LinearLayout {
    int checkedId = -1;
    boolean protectFromCheckedChange = false;
    CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener;
    private HierarchyChangeDispatcher hierarchyChangeDispatcher;

    public NestRadioGroup(Context context) {
        this(context, null);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        childOnCheckedChangeListener = new CheckChangeListener(this, (byte) 0);
        hierarchyChangeDispatcher = new HierarchyChangeDispatcher(this, (byte) 0);
        // Goes to super so the dispatcher itself is installed; the override below only stores a
        // caller's listener as the dispatcher's delegate.
        super.setOnHierarchyChangeListener(hierarchyChangeDispatcher);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        hierarchyChangeDispatcher.delegate = listener;
    }

    /**
     * Unchecks the button with the given id.
     */
    void setCheckedStateForView(int id) {
        // Only unchecks. An id with no view, or a view that is not a button, is skipped.
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(false);
        }
    }

    /**
     * The view itself if it is a button, else the first button found among its descendants.
     */
    static CompoundButton findCompoundButton(View view) {
        // Searches depth-first, children in order. A layout holding an ImageView and then a
        // RadioButton yields the RadioButton, and null comes back when there is none.
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CompoundButton button = findCompoundButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
