/*
 * Exposes the delegate's view type as getType, which returns exactly what getViewType returns for
 * the type passed to the constructor.
 */
package cn.garnera.adapterdelegates;

/**
 * AbstractAdapterDelegate with getType(), the name the home-page delegates use for the view type.
 *
 * T 需要适配的对象
 */
public abstract class AbsAdapterDelegate<T> extends AbstractAdapterDelegate<T> {

    public AbsAdapterDelegate(int type) {
        super(type);
    }

    public int getType() {
        return getViewType();
    }
}
