/*
 * Hierarchy listener for a NestRadioGroup: compound buttons in children added directly to the
 * group get the group's shared checked-change listener, removed ones lose it, and each event is
 * then passed to an optional delegate.
 */
package cn.garnera.tool.market.ui.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

final class HierarchyChangeDispatcher implements ViewGroup.OnHierarchyChangeListener {

    final NestRadioGroup group;
    ViewGroup.OnHierarchyChangeListener delegate;

    private HierarchyChangeDispatcher(NestRadioGroup group) {
        this.group = group;
    }

    /**
     * The one-argument constructor is private, so this is the way to build one; the byte argument
     * is ignored.
     */
    HierarchyChangeDispatcher(NestRadioGroup group, byte unused) {
        this(group);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == group) {
            CompoundButton button = NestRadioGroup.findCompoundButton(child);
            if (button != null) {
                // Selection is tracked by view id, so a button without an id gets a generated one;
                // below API 17 it keeps NO_ID.
                if (button.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build
                        .VERSION_CODES.JELLY_BEAN_MR1) {
                    button.setId(View.generateViewId());
                }
                button.setOnCheckedChangeListener(group.childOnCheckedChangeListener);
            }
        }
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == group) {
            CompoundButton button = NestRadioGroup.findCompoundButton(child);
            if (button != null) {
                button.setOnCheckedChangeListener(null);
            }
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
