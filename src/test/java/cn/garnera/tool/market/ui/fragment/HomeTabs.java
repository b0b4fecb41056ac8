package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.HostActivity;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.dialog.HomeRecommendDialog;
import stubs.server.StubServer;

/** What the home and news tab tests share: the main screen's tabs, list rows, taps and the device's state. */
final class HomeTabs {

    private HomeTabs() {
    }

    /** The main screen as the splash opens it; the user has granted storage and phone state, storage is free. */
    static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        return TestSupport.open(MainActivity.class, MainFragment.class, new Intent());
    }

    static MainFragment main(MainActivity activity) {
        return (MainFragment) TestSupport.top(activity);
    }

    /** The tab fragment of that class, once the tab has been shown. */
    static <T extends Fragment> T tab(MainFragment main, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static MainHomeFragment openHome() {
        return tab(main(openMain()), MainHomeFragment.class);
    }

    static ArrayList<HomeItemEntity> items(MainHomeFragment home) {
        return ((HomeItemAdapter) home.adapter.getInner()).getItems();
    }

    static int indexOf(ArrayList<HomeItemEntity> items, int type) {
        for (int i = 0; i < items.size(); i++) {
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

    /** Lays the list out around a row (as scrolling there does) and returns that row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
    }

    /** Taps a view and returns what it opened (screens opened before, e.g. the installer of a finished download, are passed over). */
    static Intent tap(ShadowActivity host, View view) {
        while (host.getNextStartedActivity() != null) {
            // opened before the tap
        }
        view.performClick();
        Intent started = host.getNextStartedActivity();
        assertNotNull("nothing opened", started);
        return started;
    }

    /** The fragment a started host activity shows. */
    static String screen(Intent intent) {
        return intent.getStringExtra(HostActivity.EXTRA_CLASS_NAME);
    }

    /** How many requests the server received whose log entry holds this text. */
    static int requests(String text) {
        String log = StubServer.control("/log");
        int n = 0;
        for (int i = log.indexOf(text); i >= 0; i = log.indexOf(text, i + 1)) {
            n++;
        }
        return n;
    }

    /** Switches the device's network as the system does: the active network, then the broadcast. */
    static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }
}
