/*
 * Lists the recommended apps in the home dialog's grid, each with an icon, a name and a checkbox,
 * and keeps the dialog's selectedEntities in step with those checkboxes. The constructor starts
 * with every app selected and updates the download button label, so the dialog's views must
 * already be bound when it runs. Each later check change goes through
 * HomeRecommendCheckedChangeListener, which edits the selection and calls refreshDownloadButton
 * again.
 */
package cn.garnera.tool.market.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

final class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<AppResEntity> entities;
  final HomeRecommendDialog dialog;
  
  public HomeRecommendAdapter(HomeRecommendDialog recommendDialog, List list)
  {
    this.dialog = recommendDialog;
    entities = list;
    // The selection list is replaced rather than reused, so any earlier selection is discarded and
    // all apps start checked.
    this.dialog.selectedEntities = new ArrayList<>();
    this.dialog.selectedEntities.addAll(entities);
    refreshDownloadButton();
  }
  
  final void refreshDownloadButton()
  {
    // For example, with 6 apps selected the label comes from download_check_count filled with 6;
    // once the selection is empty it shows the plain download text.
    if (this.dialog.selectedEntities.size() > 0) {
      this.dialog.mDownloadBtn.setText(AppUtils.getString(R.string.download_check_count, new Object[] { Integer.valueOf(this.dialog.selectedEntities.size()) }));
    } else {
      this.dialog.mDownloadBtn.setText(AppUtils.getStringById(R.string.item_download_button_text));
    }
  }
  
  @Override
  public final int getItemCount()
  {
    return entities != null ? entities.size() : 0;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    AppResEntity mEntity = entities.get(position);
    SimpleDraweeView mSdv_icon = (SimpleDraweeView)holder.itemView.findViewById(R.id.sdv_icon);
    TextView mTv_app_name = (TextView)holder.itemView.findViewById(R.id.tv_app_name);
    CheckBox mCheckBox = (CheckBox)holder.itemView.findViewById(R.id.check_box);
    
    mSdv_icon.setImageURI(mEntity.icon);
    mTv_app_name.setText(mEntity.name);
    
    // Tapping the icon toggles the checkbox, which in turn fires the checked-change listener
    // attached below.
    mSdv_icon.setOnClickListener(new HomeRecommendCheckBoxListener(this, mCheckBox));
    // detach the listener of a recycled holder so restoring the state doesn't change its old entity
    mCheckBox.setOnCheckedChangeListener(null);
    // Checked state is read from the selection with contains, which uses equals, so a recycled
    // holder shows the state of the entity now bound to it.
    mCheckBox.setChecked(dialog.selectedEntities.contains(mEntity));
    mCheckBox.setOnCheckedChangeListener(new HomeRecommendCheckedChangeListener(this, mEntity));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new HomeRecommendViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend, parent, false));
  }
}
