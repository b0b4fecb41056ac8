package cn.garnera.tool.market.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.entity.market.AppClassifyEntity;
import cn.garnera.tool.market.utils.Navigator;

import java.util.List;

final class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final int TYPE_GAME = 2;
    public static final int TYPE_SOFT = 1;
    final ClassifyCenterFragment fragment;
    private List<AppClassifyEntity> entities;
    int type;
    private LayoutInflater inflater;

    public ClassifyAdapter(ClassifyCenterFragment fragment, List<AppClassifyEntity> entities, int type) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.entities = entities;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (view != null && view.getTag() instanceof AppClassifyEntity)
            Navigator.openAppCategory(view.getContext(), ((AppClassifyEntity) view.getTag()).name, ((AppClassifyEntity) view.getTag()).id);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.inflater.inflate(2130968692, viewGroup, false);
        view.setOnClickListener(this);
        return new ClassifyViewHolder(this, view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        ClassifyViewHolder holder = (ClassifyViewHolder) holder2;
        AppClassifyEntity entity = entities.get(position);
        holder.nameView.setText(entity.name);
        holder.iconView.setImageURI(AppUtils.getResourceUri(getIconResId(holder.adapter.type, entity.id)));
        holder.sizeView.setText(AppUtils.getString(2131362094, entity.size));
        holder.itemView.setTag(entity);
    }

    static int getIconResId(int type, String id) {
        try {
            int aid = Integer.valueOf(id);
            if (type == TYPE_SOFT) {
                switch (aid) {
                    case 34:
                        return 2130837776;
                    case 36:
                        return 2130837746;
                    case 38:
                        return 2130837761;
                    case 39:
                        return 2130837744;
                    case 40:
                        return 2130837753;
                    case 41:
                        return 2130837751;
                    case 59:
                        return 2130837769;
                    case 60:
                        return 2130837750;
                    case 61:
                        return 2130837771;
                    case 62:
                        return 2130837749;
                    case 63:
                        return 2130837766;
                    case 64:
                        return 2130837754;
                    case 65:
                        return 2130837760;
                    case 66:
                        return 2130837774;
                    case 67:
                        return 2130837770;
                    case 68:
                        return 2130837778;
                    case 69:
                        return 2130837759;
                    case 70:
                        return 2130837752;
                    case 71:
                        return 2130837756;
                    case 72:
                        return 2130837779;
                    case 73:
                        return 2130837758;
                    default:
                        return 0;
                }
            } else if (type == TYPE_GAME) {
                switch (aid) {
                    case 42:
                        return 2130837767;
                    case 43:
                        return 2130837765;
                    case 44:
                        return 2130837775;
                    case 45:
                        return 2130837748;
                    case 46:
                        return 2130837777;
                    case 47:
                        return 2130837745;
                    case 48:
                        return 2130837762;
                    case 49:
                        return 2130837764;
                    case 50:
                        return 2130837772;
                    case 51:
                        return 2130837747;
                    case 52:
                        return 2130837757;
                    case 53:
                        return 2130837763;
                    case 54:
                        return 2130837742;
                    case 55:
                        return 2130837755;
                    case 56:
                        return 2130837773;
                    case 57:
                        return 2130837743;
                    case 58:
                        return 2130837768;
                    default:
                        return 0;
                }
            } else {
                return 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static int getGameIcon(int pos) {
        switch (pos) {
            case 42:
                return 2130837767;
            case 43:
                return 2130837765;
            case 44:
                return 2130837775;
            case 45:
                return 2130837748;
            case 46:
                return 2130837777;
            case 47:
                return 2130837745;
            case 48:
                return 2130837762;
            case 49:
                return 2130837764;
            case 50:
                return 2130837772;
            case 51:
                return 2130837747;
            case 52:
                return 2130837757;
            case 53:
                return 2130837763;
            case 54:
                return 2130837742;
            case 55:
                return 2130837755;
            case 56:
                return 2130837773;
            case 57:
                return 2130837743;
            case 58:
                return 2130837768;
            default:
                return 0;
        }
    }

    private ClassifyViewHolder createItemView(ViewGroup viewGroup) {
        View view = this.inflater.inflate(2130968692, viewGroup, false);
        view.setOnClickListener(this);
        final ClassifyViewHolder holder = new ClassifyViewHolder(this, view);
        return holder;
    }

    private static int getSoftIcon(int pos) {
        switch (pos) {
            case 34:
                return 2130837776;
            case 36:
                return 2130837746;
            case 38:
                return 2130837761;
            case 39:
                return 2130837744;
            case 40:
                return 2130837753;
            case 41:
                return 2130837751;
            case 59:
                return 2130837769;
            case 60:
                return 2130837750;
            case 61:
                return 2130837771;
            case 62:
                return 2130837749;
            case 63:
                return 2130837766;
            case 64:
                return 2130837754;
            case 65:
                return 2130837760;
            case 66:
                return 2130837774;
            case 67:
                return 2130837770;
            case 68:
                return 2130837778;
            case 69:
                return 2130837759;
            case 70:
                return 2130837752;
            case 71:
                return 2130837756;
            case 72:
                return 2130837779;
            case 73:
                return 2130837758;
            default:
                return 0;
        }
    }

    private void bindItem(final ClassifyViewHolder holder, int position) {
        AppClassifyEntity entity = entities.get(position);
        holder.nameView.setText(entity.name);
        holder.iconView.setImageURI(AppUtils.getResourceUri(getIconResId(holder.adapter.type, entity.id)));
        holder.sizeView.setText(AppUtils.getString(2131362094, entity.size));
        holder.itemView.setTag(entity);
    }

    @Override
    public final int getItemCount() {
        return entities.size();
    }
}
