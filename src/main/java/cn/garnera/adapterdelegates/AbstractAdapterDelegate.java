/*
 * Base delegate that fixes its view type at construction; DelegatesManager uses the value from
 * getViewType as its registration key.
 */
package cn.garnera.adapterdelegates;

/**
 * T 需要适配的对象
 */

public abstract class AbstractAdapterDelegate<T> implements AdapterDelegate<T> {

    private int viewType;

    /**
     * 将自己映射到一个viewType中
     *
     * @param viewType viewType
     */
    public AbstractAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
