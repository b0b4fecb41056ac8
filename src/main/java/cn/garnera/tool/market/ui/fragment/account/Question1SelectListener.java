/*
 * Maps a pick in question 1's list back to a position in the full question list, stores it in
 * mSelected1 and shows the picked text.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.ui.widget.dialog.ItemSelectListener;

final class Question1SelectListener implements ItemSelectListener {
  final AccountPwdProtectFragment fragment;

  final String[] options;

  Question1SelectListener(AccountPwdProtectFragment fragment, String[] options) {
    this.fragment = fragment;
    this.options = options;
  }

  @Override
  public final void onItemSelected(int index) {
    // Example: with mSelected2 = 1, picking index 1 stores 2 and picking index 0 stores 0. A value
    // of -1 skips the shift.
    if (index >= fragment.mSelected2 && fragment.mSelected2 != -1) {
      // 列表中不含另一问题已选的项，需校正下标
      fragment.mSelected1 = index + 1;
    } else {
      fragment.mSelected1 = index;
    }
    // The text comes from options with the raw index, unlike the shifted stored position.
    fragment.mTvQuestion1.setText(options[index]);
  }
}
