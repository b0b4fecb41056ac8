package cn.garnera.tool.market.ui.activity;

import com.b.a.a_2;
import com.b.a.d;

final class OneKeyCleanCallback extends d {

    final OneKeyCleanActivity activity;

    OneKeyCleanCallback(OneKeyCleanActivity activity) {
        this.activity = activity;
    }

    /**
     * Any callback event finishes the clean, whatever its argument.
     */
    @Override
    public final void a(a_2 e) {
        activity.onCleanFinished();
    }

}
