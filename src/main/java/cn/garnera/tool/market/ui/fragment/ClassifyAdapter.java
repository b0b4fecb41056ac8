/*
 * Feeds a RecyclerView with category rows. Each row is inflated from item_classify_center, filled
 * with the entity's name, a bundled icon and an item count, and tagged with its AppClassifyEntity.
 * The adapter itself is the click listener of every row, and onClick reads the tag set during
 * binding to open that category through Navigator. Icons come from getIconResId, which turns the
 * entity's string id into a drawable using the table picked by the adapter's type field; each
 * holder reaches that field through its adapter reference. The entity list is stored as given, so
 * later changes by the caller show once the adapter is notified.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppClassifyEntity;
import cn.garnera.tool.market.utils.Navigator;

import java.util.List;

final class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Selects the game icon table in getIconResId. TYPE_SOFT selects the soft table, and any other
     * value yields no icon.
     */
    public static final int TYPE_GAME = 2;
    public static final int TYPE_SOFT = 1;
    /**
     * Supplies the activity whose inflater the constructor uses.
     */
    final ClassifyCenterFragment fragment;
    private List<AppClassifyEntity> entities;
    /**
     * Icon table selector, read at bind time through holder.adapter.type rather than directly.
     */
    int type;
    private LayoutInflater inflater;

    public ClassifyAdapter(ClassifyCenterFragment fragment, List<AppClassifyEntity> entities, int type) {
        this.fragment = fragment;
        // fragment.getActivity() is used immediately, so the adapter has to be built while the
        // fragment is attached to an activity.
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.entities = entities;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // A null view and views without an AppClassifyEntity tag are ignored. The tag is the
        // entity from the latest bind, so a recycled row opens the category it currently shows.
        if (view != null && view.getTag() instanceof AppClassifyEntity)
            Navigator.openAppCategory(view.getContext(), ((AppClassifyEntity) view.getTag()).name, ((AppClassifyEntity) view.getTag()).id);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout params from the XML are kept.
        View view = this.inflater.inflate(R.layout.item_classify_center, viewGroup, false);
        // One listener instance serves all rows. Which row was clicked is known from the view's
        // tag, not from the holder.
        view.setOnClickListener(this);
        return new ClassifyViewHolder(this, view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        // The cast holds because onCreateViewHolder only creates ClassifyViewHolder instances.
        ClassifyViewHolder holder = (ClassifyViewHolder) holder2;
        AppClassifyEntity entity = entities.get(position);
        holder.nameView.setText(entity.name);
        // The icon is a bundled drawable turned into a URI for the SimpleDraweeView. A 0 from
        // getIconResId is passed on unchanged.
        holder.iconView.setImageURI(AppUtils.getResourceUri(getIconResId(holder.adapter.type, entity.id)));
        // The count text is formatted from classify_app_count with entity.size as its argument.
        holder.sizeView.setText(AppUtils.getString(R.string.classify_app_count, entity.size));
        // Replaces any earlier tag of a recycled view, which keeps onClick in step with the row on
        // screen.
        holder.itemView.setTag(entity);
    }

    /**
     * Parses id as an int and looks it up in the table for the given type; each drawable is named
     * after the same number. Type TYPE_GAME with id "42" gives ic_classify_game_42. TYPE_SOFT with
     * "42" gives 0, since 42 is only in the game table. An id that does not parse, such as "abc"
     * or null, prints the stack trace and gives 0.
     */
    static int getIconResId(int type, String id) {
        try {
            // Integer.valueOf throws NumberFormatException for non-numeric or null input; that
            // exception is caught below.
            int aid = Integer.valueOf(id);
            // The soft table covers 34, 36, 38 to 41 and 59 to 73. Values in between, such as 35
            // or 37, fall to default and give 0.
            if (type == TYPE_SOFT) {
                switch (aid) {
                    case 34:
                        return R.drawable.ic_classify_soft_34;
                    case 36:
                        return R.drawable.ic_classify_soft_36;
                    case 38:
                        return R.drawable.ic_classify_soft_38;
                    case 39:
                        return R.drawable.ic_classify_soft_39;
                    case 40:
                        return R.drawable.ic_classify_soft_40;
                    case 41:
                        return R.drawable.ic_classify_soft_41;
                    case 59:
                        return R.drawable.ic_classify_soft_59;
                    case 60:
                        return R.drawable.ic_classify_soft_60;
                    case 61:
                        return R.drawable.ic_classify_soft_61;
                    case 62:
                        return R.drawable.ic_classify_soft_62;
                    case 63:
                        return R.drawable.ic_classify_soft_63;
                    case 64:
                        return R.drawable.ic_classify_soft_64;
                    case 65:
                        return R.drawable.ic_classify_soft_65;
                    case 66:
                        return R.drawable.ic_classify_soft_66;
                    case 67:
                        return R.drawable.ic_classify_soft_67;
                    case 68:
                        return R.drawable.ic_classify_soft_68;
                    case 69:
                        return R.drawable.ic_classify_soft_69;
                    case 70:
                        return R.drawable.ic_classify_soft_70;
                    case 71:
                        return R.drawable.ic_classify_soft_71;
                    case 72:
                        return R.drawable.ic_classify_soft_72;
                    case 73:
                        return R.drawable.ic_classify_soft_73;
                    default:
                        return 0;
                }
            } else if (type == TYPE_GAME) {
                // The game table covers 42 to 58 with no gaps; anything else gives 0.
                switch (aid) {
                    case 42:
                        return R.drawable.ic_classify_game_42;
                    case 43:
                        return R.drawable.ic_classify_game_43;
                    case 44:
                        return R.drawable.ic_classify_game_44;
                    case 45:
                        return R.drawable.ic_classify_game_45;
                    case 46:
                        return R.drawable.ic_classify_game_46;
                    case 47:
                        return R.drawable.ic_classify_game_47;
                    case 48:
                        return R.drawable.ic_classify_game_48;
                    case 49:
                        return R.drawable.ic_classify_game_49;
                    case 50:
                        return R.drawable.ic_classify_game_50;
                    case 51:
                        return R.drawable.ic_classify_game_51;
                    case 52:
                        return R.drawable.ic_classify_game_52;
                    case 53:
                        return R.drawable.ic_classify_game_53;
                    case 54:
                        return R.drawable.ic_classify_game_54;
                    case 55:
                        return R.drawable.ic_classify_game_55;
                    case 56:
                        return R.drawable.ic_classify_game_56;
                    case 57:
                        return R.drawable.ic_classify_game_57;
                    case 58:
                        return R.drawable.ic_classify_game_58;
                    default:
                        return 0;
                }
            } else {
                // A type that is neither TYPE_SOFT nor TYPE_GAME skips the lookup entirely.
                return 0;
            }
        } catch (NumberFormatException e) {
            // A parse failure is only printed, and control falls through to the final return 0.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same mapping as the TYPE_GAME branch of getIconResId, keyed by an already parsed int. Values
     * outside 42 to 58 give 0.
     */
    private static int getGameIcon(int pos) {
        switch (pos) {
            case 42:
                return R.drawable.ic_classify_game_42;
            case 43:
                return R.drawable.ic_classify_game_43;
            case 44:
                return R.drawable.ic_classify_game_44;
            case 45:
                return R.drawable.ic_classify_game_45;
            case 46:
                return R.drawable.ic_classify_game_46;
            case 47:
                return R.drawable.ic_classify_game_47;
            case 48:
                return R.drawable.ic_classify_game_48;
            case 49:
                return R.drawable.ic_classify_game_49;
            case 50:
                return R.drawable.ic_classify_game_50;
            case 51:
                return R.drawable.ic_classify_game_51;
            case 52:
                return R.drawable.ic_classify_game_52;
            case 53:
                return R.drawable.ic_classify_game_53;
            case 54:
                return R.drawable.ic_classify_game_54;
            case 55:
                return R.drawable.ic_classify_game_55;
            case 56:
                return R.drawable.ic_classify_game_56;
            case 57:
                return R.drawable.ic_classify_game_57;
            case 58:
                return R.drawable.ic_classify_game_58;
            default:
                return 0;
        }
    }

    /**
     * Same steps as onCreateViewHolder, but returns the concrete holder type.
     */
    private ClassifyViewHolder createItemView(ViewGroup viewGroup) {
        View view = this.inflater.inflate(R.layout.item_classify_center, viewGroup, false);
        view.setOnClickListener(this);
        final ClassifyViewHolder holder = new ClassifyViewHolder(this, view);
        return holder;
    }

    /**
     * Same mapping as the TYPE_SOFT branch of getIconResId, keyed by an already parsed int. Values
     * outside that table give 0.
     */
    private static int getSoftIcon(int pos) {
        switch (pos) {
            case 34:
                return R.drawable.ic_classify_soft_34;
            case 36:
                return R.drawable.ic_classify_soft_36;
            case 38:
                return R.drawable.ic_classify_soft_38;
            case 39:
                return R.drawable.ic_classify_soft_39;
            case 40:
                return R.drawable.ic_classify_soft_40;
            case 41:
                return R.drawable.ic_classify_soft_41;
            case 59:
                return R.drawable.ic_classify_soft_59;
            case 60:
                return R.drawable.ic_classify_soft_60;
            case 61:
                return R.drawable.ic_classify_soft_61;
            case 62:
                return R.drawable.ic_classify_soft_62;
            case 63:
                return R.drawable.ic_classify_soft_63;
            case 64:
                return R.drawable.ic_classify_soft_64;
            case 65:
                return R.drawable.ic_classify_soft_65;
            case 66:
                return R.drawable.ic_classify_soft_66;
            case 67:
                return R.drawable.ic_classify_soft_67;
            case 68:
                return R.drawable.ic_classify_soft_68;
            case 69:
                return R.drawable.ic_classify_soft_69;
            case 70:
                return R.drawable.ic_classify_soft_70;
            case 71:
                return R.drawable.ic_classify_soft_71;
            case 72:
                return R.drawable.ic_classify_soft_72;
            case 73:
                return R.drawable.ic_classify_soft_73;
            default:
                return 0;
        }
    }

    /**
     * Same binding as onBindViewHolder, including the tag that onClick depends on, for an already
     * typed holder.
     */
    private void bindItem(final ClassifyViewHolder holder, int position) {
        AppClassifyEntity entity = entities.get(position);
        holder.nameView.setText(entity.name);
        holder.iconView.setImageURI(AppUtils.getResourceUri(getIconResId(holder.adapter.type, entity.id)));
        holder.sizeView.setText(AppUtils.getString(R.string.classify_app_count, entity.size));
        holder.itemView.setTag(entity);
    }

    @Override
    public final int getItemCount() {
        // Reads the caller's list each time, so its current size is reported.
        return entities.size();
    }
}
