package cn.garnera.tool.market.ui.fragment.optimize;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.garnera.tool.market.testing.TestSupport;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.activity.HostActivity;

/** What the phone-tool tests share: opening a tool as the manage tab does, following a tap to the next screen, list rows. */
final class Screens {

    private Screens() {
    }

    /** Opens a tool in a BackActivity, as BackActivity.start2 does from the manage tab. */
    @SuppressWarnings("unchecked")
    static <T> T open(Class<T> fragment) {
        return (T) TestSupport.top(TestSupport.open(BackActivity.class, fragment, new Intent()));
    }

    /** The same, keeping the activity's controller to pause and resume it as other screens cover it. */
    static ActivityController<BackActivity> start(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackActivity.class);
        intent.putExtra(HostActivity.EXTRA_CLASS_NAME, fragment.getName());
        return Robolectric.buildActivity(BackActivity.class, intent).setup();
    }

    /** Taps the view and starts the screen it asks for (the system's permission prompts set aside). */
    static HostActivity follow(View view) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();   // lets the debounced buttons take a tap again
        while (app.getNextStartedActivity() != null) {
        }
        view.performClick();
        Intent next = app.getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = app.getNextStartedActivity();
        }
        return Robolectric.buildActivity(BackActivity.class, next).setup().get();
    }

    /** The row the list shows at this position, laid out afresh. */
    static View row(ListView list, int position) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
