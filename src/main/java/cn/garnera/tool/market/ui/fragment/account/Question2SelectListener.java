/*
 * Maps a pick in question 2's list back to a position in the full question list, stores it in
 * mSelected2 and shows the picked text.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.ui.widget.dialog.ItemSelectListener;

final class Question2SelectListener implements ItemSelectListener {
  final AccountPwdProtectFragment fragment;

  final String[] options;

  Question2SelectListener(AccountPwdProtectFragment fragment, String[] options) {
    this.fragment = fragment;
    this.options = options;
  }

  @Override
  public final void onItemSelected(int index) {
    // Example: with mSelected1 = 0, picking index 0 stores 1 and index 2 stores 3. A value of -1
    // skips the shift.
    if (index >= fragment.mSelected1 && fragment.mSelected1 != -1) {
      // 列表中不含另一问题已选的项，需校正下标
      fragment.mSelected2 = index + 1;
    } else {
      fragment.mSelected2 = index;
    }
    // The text comes from options with the raw index, unlike the shifted stored position.
    fragment.mTvQuestion2.setText(options[index]);
  }
}
