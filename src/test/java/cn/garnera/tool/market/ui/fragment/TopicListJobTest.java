/*
 * Drives the topic list screen under Robolectric against the test server, which the class-level
 * setup starts before any screen asks for data. The fragment opens in a BackActivity host, and the
 * test waits until seven topics have loaded. It then checks the title bar and the first row, taps
 * that row and inspects the intent the tap produces.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.opens;
import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.screen;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

/**
 * The topic list, in the host Navigator's openTopic starts it in (nothing in the app calls that yet):
 * the topics with their view counts; a topic opens its rich list.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListJobTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void topicsOpenTheirLists() throws Exception {
        BackActivity host = TestSupport.open(BackActivity.class, TopicListFragment.class, new Intent());
        TopicListFragment topics = (TopicListFragment) TestSupport.top(host);
        // Both conditions must hold before any row is read: seven items in the adapter and the
        // flipper back on child 0. Reading rows earlier could meet an empty or half-filled list.
        TestSupport.waitFor("topics", () -> topics.getDataCount() == 7 && topics.flipper.getDisplayedChild() == 0);
        assertEquals(host.getString(R.string.topic_list_title), text(host.findViewById(R.id.tv_title)));
        View first = row(topics.recyclerView, 0);
        assertEquals("周末必玩的十款休闲游戏", text(first.findViewById(R.id.item_topic_title)));
        // The row's time field is where the count is shown, so the expected text is a number and
        // not a time.
        assertEquals("48210", text(first.findViewById(R.id.item_topic_time)));

        // Here the id extra carries a full topic link, while the web page bridge passes a bare id
        // such as "1". The position tag uses the topic's number 1.
        Intent list = opens(first);
        assertEquals(AppRichListFragment.class.getName(), screen(list));
        assertEquals("http://android.api.market.example/topics/1", list.getStringExtra(AppRichListFragment.KEY_ID));
        assertEquals("androidm_home_topic_1", list.getStringExtra(AppRichListFragment.KEY_POSITION_TAG));
    }
}
