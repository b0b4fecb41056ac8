/*
 * A text view with a favourite icon on top that moves among three SubmitState values:
 * disableChecked, enableChecked and submitting. A click toggles between the two checked states
 * through updateState. updateState notifies an optional SubmitStateChecker first and then swaps
 * the top drawable, starting the animated loading icon for submitting and stopping it otherwise.
 * Clicks do nothing while submitting.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.R;

public class FavoritesBox extends TextView implements View.OnClickListener {
    
    private SubmitStateChecker stateListener;
    private SubmitState state;
        
    private Drawable enabledIcon, disabledIcon;
    private Animatable submittingIcon;
    
    public FavoritesBox(Context context) {
        super(context);
        initIcons();
    }

    public FavoritesBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcons();
    }

    public FavoritesBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcons();
    }
    
    private void initIcons() {
        // Starts as disableChecked; its icon is set below once the icons are loaded.
        this.state = SubmitState.disableChecked;
        this.enabledIcon = AppUtils.getDrawable2(R.drawable.ico_favorites_selected);
        // setCompoundDrawables uses each drawable's bounds as they stand, so each icon gets its
        // intrinsic size first.
        enabledIcon.setBounds(0, 0, enabledIcon.getIntrinsicWidth(), enabledIcon.getIntrinsicHeight());
        this.disabledIcon = AppUtils.getDrawable2(R.drawable.ico_favorites_selectable);
        disabledIcon.setBounds(0, 0, disabledIcon.getIntrinsicWidth(), disabledIcon.getIntrinsicHeight());
        // The loading drawable takes the disabled icon's size, so the text does not shift while it
        // is shown.
        this.submittingIcon = (Animatable) AppUtils.getDrawable2(R.drawable.loading_progress_black);
        ((Drawable) submittingIcon).setBounds(0, 0, disabledIcon.getIntrinsicWidth(), disabledIcon.getIntrinsicHeight());
        // The first icon matches the starting disableChecked state.
        setCompoundDrawables(null, disabledIcon, null, null);
        setOnClickListener(this);
    }

    public final void setStateListener(SubmitStateChecker invoker) {
        this.stateListener = invoker;
    }
    
    public final void setState(SubmitState state) {
        this.updateState(state, true);
    }

    /**
     * A null state2 is logged and otherwise ignored.
     */
    public final void updateState(SubmitState state2, boolean checked) {
        AppLogger.warn("stats: " + state2, new Object[0]);
        if (state2 != null) {
            // No notice is sent while submitting; otherwise the checker gets the opposite of the
            // current checked state, not state2, before any icon changes.
            if (state != SubmitState.submitting) {
                if (stateListener != null && checked) {
                    SubmitState state3 = state == SubmitState.disableChecked ? SubmitState.enableChecked : SubmitState.disableChecked;
                    stateListener.check(state3);
                }
            }
                
            switch (state2) {
            case disableChecked:
                // Each case acts only on a real change, so repeating the current state neither
                // resets the icon nor restarts the animation.
                if (state != SubmitState.disableChecked) {
                    setCompoundDrawables(null, disabledIcon, null, null);
                    submittingIcon.stop();
                    this.state = state2;
                }
                break;

            case enableChecked:
                if (state != SubmitState.enableChecked) {
                    setCompoundDrawables(null, enabledIcon, null, null);
                    submittingIcon.stop();
                    this.state = state2;
                }
                break;
                
            case submitting:
                if (state != SubmitState.submitting) {
                    // The loading drawable is both a Drawable and an Animatable, so it is shown as
                    // the top icon and then started.
                    setCompoundDrawables(null, (Drawable) submittingIcon, null, null);
                    submittingIcon.start();
                    this.state = state2;
                }
                
            default:
                break;
            }
        }
        
    }

    @Override
    public void onClick(View v) {
        // While submitting, clicks fall to default and are ignored until setState moves out of
        // that state.
        switch (state) {
        case disableChecked:
            this.updateState(SubmitState.enableChecked, true);
            break;
            
        case enableChecked:
            this.updateState(SubmitState.disableChecked, true);
            break;
            
        default:
            break;
        }
    }
}
