/*
 * Completion hook whose type parameter onComplete itself does not use.
 */
package cn.garnera.lib.appbase;

public interface Callback<T> {
    void onComplete();
}
