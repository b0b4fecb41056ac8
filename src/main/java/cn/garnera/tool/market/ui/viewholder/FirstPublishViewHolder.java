/*
 * Holds the views of one item_first_publish row for a RecyclerView. create inflates the row, and
 * the private constructor has ButterKnife fill the seven public fields, which the adapter then
 * writes to directly.
 */
package cn.garnera.tool.market.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

public class FirstPublishViewHolder extends RecyclerView.ViewHolder
{
	@Bind(R.id.ivIcon) public SimpleDraweeView ivIcon;
	@Bind(R.id.tvMain) public TextView tvMain;
	@Bind(R.id.tvSecond) public TextView tvSecond;
	@Bind(R.id.tvThird) public TextView tvThird;
	@Bind(R.id.tvFourth) public TextView tvFourth;
	@Bind(R.id.btnDown) public DLButton btnDown;
	@Bind(R.id.tvDesc) public TextView tvDesc;

	/**
	 * Private, so create is the only way to build one, and every holder comes out with its fields
	 * bound.
	 */
	private FirstPublishViewHolder(View v)
	{
		super(v);
		ButterKnife.bind(this, v);
	}

	public static RecyclerView.ViewHolder create(ViewGroup parent)
	{
		// Passing parent with attachToRoot false gives the row the parent's layout params but
		// leaves adding it to RecyclerView.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_publish, parent, false);
		FirstPublishViewHolder vh = new FirstPublishViewHolder(v);
		return vh;
	}
}
