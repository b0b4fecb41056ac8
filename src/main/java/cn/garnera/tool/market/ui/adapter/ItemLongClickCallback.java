/*
 * Handles long presses on BaseListAdapter rows; returning true consumes the press.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

public interface ItemLongClickCallback extends View.OnLongClickListener {
	boolean onItemLongClick();
}
