/*
 * Helpers that the main-screen tests share: opening the main activity, finding its tab and pager
 * fragments, reading the home feed's rows and dialog, and switching the network. They read the
 * fragments' fields and fragment managers directly, which works because they sit in the fragments'
 * package. Lookups fail with an AssertionError naming what was missing instead of returning null.
 * The one exception is recommendDialog, which returns null when no dialog is shown.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.dialog.HomeRecommendDialog;

/** What the main screen's tests share: its tabs and their pages, the home feed's rows, the device's network. */
final class HomeTabs {

    private HomeTabs() {
    }

    /** The main screen as the splash opens it; the user has granted storage and phone state, storage is free. */
    static MainActivity openMain() {
        // Downloads are allowed before the activity opens, so the first-launch flow sees them as
        // allowed from the start.
        TestSupport.allowDownloads();
        return TestSupport.open(MainActivity.class, MainFragment.class, new Intent());
    }

    static MainFragment main(MainActivity activity) {
        return TestSupport.top(activity);
    }

    /** The tab fragment of that class, once the tab has been shown. */
    static <T extends Fragment> T tab(MainFragment main, Class<T> type) {
        // Idling first runs pending fragment transactions, so a tab that was just shown is already
        // in the manager.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            // Only an exact class match counts; a subclass of type does not.
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static MainHomeFragment openHome() {
        return tab(main(openMain()), MainHomeFragment.class);
    }

    /** The manage tab of a main screen opened without the home tab's permissions (the phone set up by the test). */
    static MainManageFragment openManageTab() {
        MainFragment main = TestSupport.top(TestSupport.open(MainActivity.class, MainFragment.class, new Intent()));
        // Child 4 of the radio row is the manage tab.
        main.mRadioLayout.getChildAt(4).performClick();
        return tab(main, MainManageFragment.class);
    }

    /** The pager page of that class a tab fragment holds. */
    static BaseListFragment page(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // Unlike tab, this matches any subclass. A match that is not a BaseListFragment fails
            // the cast.
            if (type.isInstance(f)) {
                return (BaseListFragment) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static ArrayList<HomeItemEntity> items(MainHomeFragment home) {
        // The home adapter wraps another adapter, and the rows live in the inner HomeItemAdapter.
        return ((HomeItemAdapter) home.adapter.getInner()).getItems();
    }

    static int indexOf(ArrayList<HomeItemEntity> items, int type) {
        for (int i = 0; i < items.size(); i++) {
            // The first row whose type code matches wins.
            if (items.get(i).type == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    static HomeRecommendDialog recommendDialog(MainHomeFragment home) {
        return (HomeRecommendDialog) home.getFragmentManager().findFragmentByTag("HomeRecommendDialog");
    }

    static String footer(BaseListFragment list) {
        return ((TextView) list.loadingFooter.findViewById(R.id.text)).getText().toString();
    }

    /** Switches the device's network as the system does: the active network, then the broadcast. */
    static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        // A null info stands for no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to registered receivers before the caller goes on.
        ShadowLooper.idleMainLooper();
    }
}
