/*
 * Wires the bottom tips dialog's layout into its fields. bind finds the message text view and the
 * update button and stores both in the dialog. Update-button clicks go through
 * BottomTipsClickListener to onClickUpdate, and unbind nulls the two fields.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

public class BottomTipsDialog$$ViewBinder<T extends BottomTipsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_message, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mButton' and method 'onClickUpdate'");
    target.mButton = finder.castView(view, R.id.btn_update, "field 'mButton'");
    view.setOnClickListener(new BottomTipsClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mButton = null;
  }
}
