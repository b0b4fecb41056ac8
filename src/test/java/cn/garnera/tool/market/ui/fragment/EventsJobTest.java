/*
 * Opens the events list on a BackActivity host and waits for its five rows. It checks that a
 * running event's countdown ticks, that an ended event shows its own labels, and that tapping a
 * row starts the web page screen with the event's URL. Rows are read by position from the recycler
 * view, so the checks depend on the fixed order in which the stub server serves the events.
 */
package cn.garnera.tool.market.ui.fragment;

import static cn.garnera.tool.market.testing.TestSupport.opens;
import static cn.garnera.tool.market.testing.TestSupport.row;
import static cn.garnera.tool.market.testing.TestSupport.screen;
import static cn.garnera.tool.market.testing.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;

/** The events list: a running event counts down to its end, an ended one shows so; an event opens its page. */
@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {

    /**
     * Starts the stub server once; the event list is loaded from it.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void eventsCountDownAndOpen() throws Exception {
        BackActivity host = TestSupport.open(BackActivity.class, EventFragment.class, new Intent());
        EventFragment events = (EventFragment) TestSupport.top(host);
        // Both conditions are needed: five items loaded and the flipper on child 0, the content
        // view.
        TestSupport.waitFor("events", () -> events.getDataCount() == 5 && events.flipper.getDisplayedChild() == 0);

        // Event 301 ends in 4 days: "距离结束95小时59分59秒", ticking every second; it can be joined.
        View running = row(events.recyclerView, 0);
        TestSupport.waitFor("countdown", () -> text(running, R.id.tv_time).startsWith("距离结束"));
        String first = text(running, R.id.tv_time);
        // The pattern allows 95 or 96 hours, so a reading taken before or after the first tick of
        // a four-day countdown both pass.
        assertTrue(first, first.matches("距离结束9[56]小时\\d+分\\d+秒"));
        // Waiting for any change in the text proves the countdown keeps updating rather than being
        // drawn once.
        TestSupport.waitFor("a second later", () -> !text(running, R.id.tv_time).equals(first));
        assertEquals(host.getString(R.string.event_join), text(running, R.id.btn_option));
        // A joinable event's button is selected; the ended event's button below is not.
        assertTrue(running.findViewById(R.id.btn_option).isSelected());

        // Event 304 has ended.
        View ended = row(events.recyclerView, 3);
        // Row 3 is event 304, and its label is compared to the string resource, not to a literal.
        TestSupport.waitFor("expired label", () -> text(ended, R.id.tv_time).equals(host.getString(R.string.event_expired)));
        assertEquals(host.getString(R.string.event_closed), text(ended, R.id.btn_option));
        assertFalse(ended.findViewById(R.id.btn_option).isSelected());

        // An event opens its web page.
        Intent page = opens(running);
        assertEquals(WebPageFragment.class.getName(), screen(page));
        assertEquals("http://apk.appmarket.example/page/event301.html", page.getStringExtra("url"));
    }
}
