/*
 * Opens the rich topic list twice from the main screen: once as the action of a topic push handed
 * to MainFragment, once through Navigator for the install essentials. For the topic, it checks the
 * title and header text taken from the first item and the title bar turning from transparent to
 * opaque on scroll. For the essentials, it checks the kept title and the list's top margin.
 */
package cn.garnera.tool.market.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.PushEntity;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.MainActivity;
import cn.garnera.tool.market.utils.Navigator;

/**
 * The rich topic list. A topic push opens it: the header and the title come from the first item, and the
 * title bar, clear over the header, fades in as the list scrolls. The install essentials list has no header.
 */
@RunWith(RobolectricTestRunner.class)
public class RichListJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void topicFromPushAndEssentials() throws Exception {
        PushEntity push = new PushEntity();
        push.title = "新专题上线";
        push.action = PushEntity.PUSH_ACTION_OPEN_SPECIAL;
        push.action_content = "2";
        // The push rides in the intent under KEY_PUSH, so the list opens without any tap.
        MainActivity main = TestSupport.open(MainActivity.class, MainFragment.class,
                new Intent().putExtra(MainFragment.KEY_PUSH, push));
        AppRichListFragment topic = TestSupport.top(TestSupport.next(AppRichListFragment.class));
        TestSupport.waitFor("topic", () -> topic.getDataCount() == 10 && topic.flipper.getDisplayedChild() == 0);
        // One request for the first page, offset 0 with limit 20, even though only 10 items came
        // back.
        assertEquals(1, TestSupport.requests("api.market.example/topics/2?offset=0&limit=20"));
        assertEquals("装机必备", title(topic));
        assertEquals("新手机到手，先装这些。",
                TestSupport.text(TestSupport.row(topic.recyclerView, 0), R.id.item_description));
        // Colour 0 is fully transparent, so the bar is clear over the header before any scroll.
        assertEquals(0, background(topic));
        // Half a screen width of scrolling is enough for the bar to reach its full colour,
        // 0xfff8f8f8.
        topic.recyclerView.scrollBy(0, AppUtils.getScreenWidth() / 2);
        TestSupport.waitFor("title bar shown", () -> background(topic) == 0xfff8f8f8);

        // The install essentials: no header item, so the title stays and the list starts below the title bar.
        String name = main.getString(R.string.installation_essential);
        Navigator.openAppRichList(main, name, "/list?type=install", "androidm_home_install");
        AppRichListFragment essentials = TestSupport.top(TestSupport.next(AppRichListFragment.class));
        TestSupport.waitFor("essentials", () -> essentials.getDataCount() == 12);
        assertEquals(name, title(essentials));
        // With no header, the list sits below the bar by the fixed title-bar height.
        assertEquals((int) AppUtils.getFixedDimension(),
                ((ViewGroup.MarginLayoutParams) essentials.flipper.getLayoutParams()).topMargin);
    }

    private static String title(AppRichListFragment list) {
        return TestSupport.text(list.mLayoutTitle, R.id.title);
    }

    /**
     * The cast requires the title bar's background to be a ColorDrawable.
     */
    private static int background(AppRichListFragment list) {
        return ((ColorDrawable) list.mLayoutTitle.getBackground()).getColor();
    }
}
