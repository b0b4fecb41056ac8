/*
 * Follows one app through the favourites flow: the detail page's check box adds it, the sheet
 * shown after the add links to the favourites screen, and edit mode there deletes it again.
 * FavoritesManager holds the state both screens share, so the test asserts on it directly after
 * each click. The loop afterwards adds and removes the app repeatedly, showing that the sheet
 * appears only for the first three adds and a toast replaces it on the fourth. The detail fragment
 * opened at the start stays alive throughout, and its check box is reused.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewFlipper;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.account.AccountFavoritesFragment;
import cn.garnera.tool.market.utils.Navigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The favourite toggle on an app's detail adds it; the "added to favourites" sheet (first three adds) opens the
 * favourites screen, which lists it; selecting and deleting it there empties the list, and the detail screen hears
 * of it; from the fourth add on a toast replaces the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Looks the sheet up by its fragment tag on the detail host; null means it is not currently
     * added.
     */
    private static DialogFragment sheet(BackActivity host) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("AddFavoritesDialogFragment");
    }

    @Test
    public void favouriteFromDetailToTheFavouritesScreen() throws Exception {
        // A bare launched Activity only serves as the context Navigator starts from; next then
        // picks up the BackActivity that was started.
        Navigator.openAppDetail(Robolectric.buildActivity(Activity.class).setup().get(), "com.xinghe.reader");
        BackActivity host = TestSupport.next(AppDetailFragment.class);
        AppDetailFragment detail = (AppDetailFragment) TestSupport.top(host);
        TestSupport.play("detail", () -> detail.mViewFlipper.getDisplayedChild() == 0);

        detail.mFavCheckBox.performClick();
        assertTrue(FavoritesManager.getInstance().contains(detail.appDetail));
        // The sheet is a dialog fragment, and it must be both present and showing before its
        // button is clicked.
        TestSupport.play("sheet", () -> sheet(host) != null && sheet(host).getDialog().isShowing());
        sheet(host).getDialog().findViewById(R.id.btn_to_look).performClick();

        BackActivity screen = TestSupport.next(AccountFavoritesFragment.class);
        RecyclerView list = screen.findViewById(R.id.fragment_account_favorites_list_view);
        TestSupport.play("listed", () -> TestSupport.row(list, "星河阅读") != null);

        screen.findViewById(R.id.fragment_account_favorites_btn_edit).performClick();
        TestSupport.play("check box", () -> TestSupport.row(list, "星河阅读").findViewById(R.id.cb_selected).isShown());
        TestSupport.row(list, "星河阅读").findViewById(R.id.cb_selected).performClick();
        screen.findViewById(R.id.fragment_account_favorites_btn_bottom).performClick();
        // Child 4 of the favourites flipper is the empty state, reached once the only item is
        // deleted.
        TestSupport.play("empty", () -> ((ViewFlipper) screen.findViewById(R.id.fragment_account_favorites_vf)).getDisplayedChild() == 4);
        assertFalse(FavoritesManager.getInstance().contains(detail.appDetail));
        // The toast after the delete carries the cancel-success text.
        assertEquals(host.getString(R.string.cancel_fav_success), ShadowToast.getTextOfLatestToast());

        // the delete unticked the box; adds two and three still show the sheet, the fourth a toast
        for (int add = 2; add <= 4; add++) {
            // The first add already happened, so the passes here are the second, third and fourth
            // adds.
            detail.mFavCheckBox.performClick();
            assertTrue(FavoritesManager.getInstance().contains(detail.appDetail));
            // A condition that is always true only lets queued work run, so any sheet from this
            // add exists before it is looked up.
            TestSupport.play("sheet or not", () -> true);
            if (add < 4) {
                // On adds two and three the sheet is closed with its exit button and the app is
                // removed again, so the next pass adds it anew; the fourth pass leaves it
                // favourited.
                sheet(host).getDialog().findViewById(R.id.btn_exit).performClick();
                TestSupport.play("sheet closed", () -> sheet(host) == null);
                detail.mFavCheckBox.performClick();
            }
        }
        // After the fourth add no sheet is present, and the latest toast is the add-success text
        // instead.
        assertNull("no sheet after the third add", sheet(host));
        assertEquals(host.getString(R.string.add_fav_success), ShadowToast.getTextOfLatestToast());
    }
}
