/*
 * Opens the category centre and waits for 21 software and 17 game categories. It checks the first
 * row's name, count and drawable, then opens a game category and confirms its single app arrives
 * in one page request. Next it opens that app's detail and follows the related header into the
 * same list fragment, which must load 19 apps from one request. opens(), screen() and row() come
 * from TestSupport and connect each tap to the intent it starts.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.opens;
import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.screen;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

/**
 * The category centre (software and game categories with their own icons); a category opens its paged app
 * list; an app's detail opens its related apps in the same list.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryCentreJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void categoryCentreAndCategoryLists() throws Exception {
        BackActivity centreHost = TestSupport.open(BackActivity.class, ClassifyCenterFragment.class, new Intent());
        ClassifyCenterFragment centre = (ClassifyCenterFragment) TestSupport.top(centreHost);
        // Flipper child 0 is the loaded content; both lists have to be complete first so that row
        // 0 exists in each.
        TestSupport.waitFor("categories", () -> centre.softEntities.size() == 21 && centre.gameEntities.size() == 17
                && centre.mViewFlipper.getDisplayedChild() == 0);
        View soft = row(centre.mSoftsListView, 0);
        View game = row(centre.mGamesListView, 0);
        assertEquals("系统工具", text(soft, R.id.tv_app_name));
        assertEquals("1款", text(soft, R.id.tv_app_size));
        // Icons are set after the rows appear, so the test waits for both drawables to be non-null
        // before comparing resource ids.
        TestSupport.waitFor("icons", () -> icon(soft) != null && icon(game) != null);
        // The first game row's icon is ic_classify_game_42, and the same row opens
        // "/applist?id=42", so both refer to the same category id.
        assertEquals(R.drawable.ic_classify_soft_34, shadowOf(icon(soft)).getCreatedFromResId());
        assertEquals(R.drawable.ic_classify_game_42, shadowOf(icon(game)).getCreatedFromResId());

        // A category opens its app list: one page holding the category's apps.
        Intent category = opens(game);
        assertEquals(AppSimpleListFragment.class.getName(), screen(category));
        // KEY_ID carries a request path, not a bare id; the list adds its own paging parameters to
        // it.
        assertEquals("/applist?id=42", category.getStringExtra(AppSimpleListFragment.KEY_ID));
        BackActivity listHost = TestSupport.launch(category);
        AppSimpleListFragment apps = (AppSimpleListFragment) TestSupport.top(listHost);
        TestSupport.waitFor("category apps", () -> apps.getDataCount() == 1 && apps.flipper.getDisplayedChild() == 0);
        assertEquals("休闲益智", apps.mTvTitle.getText().toString());
        // One request at offset 0 with limit 20 shows the category's single app took one page.
        assertTrue(TestSupport.requests("/applist?id=42&offset=0&limit=20") == 1);

        // The app's detail shows its related apps; their header opens them in the same list.
        Intent detail = opens(row(apps.recyclerView, 0));
        assertEquals(AppDetailFragment.class.getName(), screen(detail));
        // The package name comes from the detail intent's ARG_ID and is reused to check the
        // related list's path and request.
        String pkg = detail.getStringExtra(AppDetailFragment.ARG_ID);
        BackActivity detailHost = TestSupport.launch(detail);
        AppDetailFragment app = (AppDetailFragment) TestSupport.top(detailHost);
        // appDetail must be loaded before the related header has anything to open.
        TestSupport.waitFor("detail", () -> app.appDetail != null);
        Intent relates = opens(app.mLayoutReleatesHeader);
        assertEquals(AppSimpleListFragment.class.getName(), screen(relates));
        // The path ends in "?" so the list can append "offset=0&limit=20" straight after it, as
        // the request check below shows.
        assertEquals("/relates/" + pkg + "?", relates.getStringExtra(AppSimpleListFragment.KEY_ID));
        AppSimpleListFragment related = TestSupport.top(TestSupport.launch(relates));
        // Nineteen related apps fit under the limit of 20, so a single request is expected.
        TestSupport.waitFor("related apps", () -> related.getDataCount() == 19);
        assertTrue(TestSupport.requests("/relates/" + pkg + "?offset=0&limit=20") == 1);
    }

    /**
     * The ImageView behind sdv_icon returns null until its icon has been set.
     */
    private static android.graphics.drawable.Drawable icon(View row) {
        return ((ImageView) row.findViewById(R.id.sdv_icon)).getDrawable();
    }
}
