package cn.garnera.adapterdelegates;

/**
 * DelegatesManager under the name the home adapter uses.
 *
 * T 要适配的对象
 */
public class DelegateManager<T> extends DelegatesManager<T> {
}
