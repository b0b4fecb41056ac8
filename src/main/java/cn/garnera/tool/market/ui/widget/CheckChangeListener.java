/*
 * Checked-change listener shared by a NestRadioGroup's buttons: it resets the previously recorded
 * button through setCheckedStateForView, then records the changed button's id as checkedId.
 */
package cn.garnera.tool.market.ui.widget;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  final NestRadioGroup group;

  private CheckChangeListener(NestRadioGroup group) {
    this.group = group;
  }

  CheckChangeListener(NestRadioGroup group, byte unused) {
    this(group);
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Calls fired by setCheckedStateForView see the flag already set and return at once, so
    // checkedId is written only by the outer call.
    if (!group.protectFromCheckedChange) {
      group.protectFromCheckedChange = true;
      if (group.checkedId != -1) {
        group.setCheckedStateForView(group.checkedId);
      }
      group.protectFromCheckedChange = false;
      int id = buttonView.getId();
      group.checkedId = id;
    }
  }
}
