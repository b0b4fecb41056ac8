/*
 * Base fragment for screens hosted in HostActivity. onAttach stores the activity as a
 * HostActivity, and the other members use that reference. It offers overridable hooks with empty
 * or false defaults. It toggles slide-back only when the host is a BackActivity, and it relays
 * permission results to child fragments.
 */
package cn.garnera.tool.market.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.widget.SlideBack;

import java.util.List;

public class HostActivityFragment extends BaseStateFragment {
    public HostActivity hostActivity;

    private void replaceFragment(HostActivityFragment fragment) {
        HostActivity hostActivity = this.hostActivity;
        hostActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
        hostActivity.getSupportFragmentManager().executePendingTransactions();
    }

    private SlideBack findSlideBack() {
        // Returns null for any host that is not a BackActivity, so callers must check the host
        // type first, as setSlideEnabled does.
        return this.hostActivity instanceof BackActivity ? ((BackActivity) this.hostActivity).getSlideBack() : null;
    }

    public static boolean isSwipeBackEnabled() {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Called by HostActivity once it has added this fragment: a top-level fragment is visible, so
     * it loads.
     */
    public void onHostCreate() {
        setUserVisible();
    }

    /**
     * Called by HostActivity before it dispatches a key event; nothing to do by default.
     */
    public static void onHostKeyEvent() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public final void setSlideEnabled(boolean enabled) {
        // Guards the call below, since findSlideBack would return null for other hosts and
        // setEnabled would then throw.
        if (this.hostActivity instanceof BackActivity) {
            findSlideBack().setEnabled(enabled);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching this fragment to an activity that is not a HostActivity throws
        // ClassCastException here.
        this.hostActivity = (HostActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nested fragments do not get permission results on their own. The support FragmentManager
        // may return a null list or null entries, hence both checks.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }
}
