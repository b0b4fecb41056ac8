/*
 * Holds the icon, name and count views of one category row, looked up once by id with
 * ButterKnife.findById. It also keeps the adapter that created it, so binding can read that
 * adapter's type. bindEntity fills the three views the same way the adapter does, but it sets no
 * tag, so ClassifyAdapter.onClick ignores a row filled only this way.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppClassifyEntity;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ClassifyViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView iconView;
    TextView nameView;
    TextView sizeView;
    /**
     * Owning adapter; its type field picks the icon table for this row.
     */
    final ClassifyAdapter adapter;

    public ClassifyViewHolder(ClassifyAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = (SimpleDraweeView) ButterKnife.findById(view, R.id.sdv_icon);
        this.nameView = (TextView) ButterKnife.findById(view, R.id.tv_app_name);
        this.sizeView = (TextView) ButterKnife.findById(view, R.id.tv_app_size);
    }

    private void bindEntity(AppClassifyEntity model) {
        this.nameView.setText(model.name);
        this.iconView.setImageURI(AppUtils.getResourceUri(ClassifyAdapter.getIconResId(this.adapter.type, model.id)));
        this.sizeView.setText(AppUtils.getString(R.string.classify_app_count, model.size));
    }
}
