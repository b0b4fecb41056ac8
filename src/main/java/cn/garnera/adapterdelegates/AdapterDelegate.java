package cn.garnera.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * T 需要适配的对象
 */
public interface AdapterDelegate<T> {

    /**
     * 判断该对象是否适配
     *
     * @param t 适配对象
     * @return 是否适配
     */
    boolean isForViewType(@NonNull T t);

    /**
     * 创造一个该viewType的ViewHolder
     *
     * @param parent RecyclerView
     * @return CreateViewHolder
     */
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * 绑定方法
     *
     * @param holder   ViewHolder 对象
     * @param position ViewHolder 位置
     * @param t        绑定对象
     */
    void onBindViewHolder(@NonNull T t, int position, @NonNull RecyclerView.ViewHolder holder);

    /**
     * 返回该第理该viewType的代理的viewType
     *
     * @return viewType
     */
    int getViewType();

}
