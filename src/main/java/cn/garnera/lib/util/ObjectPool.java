/*
 * Reuse pool guarded by a lock on the deque. recycle resets an object, then pushes it; obtain
 * takes the most recently recycled one, and calls create, outside the lock, only when none is
 * left.
 */
package cn.garnera.lib.util;

import java.util.ArrayDeque;

/**
 * 对象池: obtain复用回收的对象, 没有时create; recycle先reset再放回
 */
public abstract class ObjectPool<T> {

    private final ArrayDeque<T> pool = new ArrayDeque<T>();

    public final T obtain() {
        T t;
        synchronized (pool) {
            t = pool.poll();
        }
        return t != null ? t : create();
    }

    public final void recycle(T t) {
        reset(t);
        synchronized (pool) {
            pool.push(t);
        }
    }

    public abstract T create();

    public abstract void reset(T t);
}
