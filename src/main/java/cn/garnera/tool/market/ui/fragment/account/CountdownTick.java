/*
 * Sets the fragment's time label to the given seconds with an "s" suffix, so 45 becomes "45s".
 */
package cn.garnera.tool.market.ui.fragment.account;

final class CountdownTick implements Runnable {
  final CountdownTask task; final int seconds;

  CountdownTick(CountdownTask task, int seconds) {
    this.task = task;
    this.seconds = seconds;
  }

  @Override public final void run() {
    task.fragment.mTvTime.setText(seconds + "s");
  }
}
