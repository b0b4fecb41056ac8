/*
 * Connects the add-to-favorites dialog's layout to its fields and handlers. bind finds the exit
 * and to-look buttons under the given source and stores them in the fragment. Each button gets a
 * listener that forwards clicks to onClickExit or onClickToLook. unbind clears both fields, and a
 * missing id makes findRequiredView fail with the quoted description.
 */
package cn.garnera.tool.market.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.garnera.tool.market.R;

public class AddFavoritesDialogFragment$$ViewBinder<T extends AddFavoritesDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mExitButton' and method 'onClickExit'");
    target.mExitButton = finder.castView(view, R.id.btn_exit, "field 'mExitButton'");
    view.setOnClickListener(new AddFavoritesExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_to_look, "field 'mToLookButton' and method 'onClickToLook'");
    target.mToLookButton = finder.castView(view, R.id.btn_to_look, "field 'mToLookButton'");
    view.setOnClickListener(new AddFavoritesLookClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mExitButton = null;
    target.mToLookButton = null;
  }
}
