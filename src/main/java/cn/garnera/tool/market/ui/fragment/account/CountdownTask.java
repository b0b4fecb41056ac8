/*
 * Counts down on a background thread, posting one label update per second from 60 down to 0. It
 * stops early once the host activity is finishing.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;

final class CountdownTask implements Runnable {
  final ValidateMobileFragment fragment;

  CountdownTask(ValidateMobileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void run() {
    int time = 60;

    while (time >= 0 && !fragment.hostActivity.isFinishing()) {
      ThreadHelper.postToUiThread(new CountdownTick(this, time));
      // Posting comes before the sleep, so a full run posts 61 ticks over about 61 seconds.
      time--;

      try {
        Thread.sleep(1000);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Reached both after a full count and after an early stop.
    fragment.onCountdownFinished();
  }
}
