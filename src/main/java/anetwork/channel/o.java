package anetwork.channel;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs l_2.f on the stored context so the result can be computed through an executor.
 */
final class o implements Callable {
    final l_2 b;
    final Context a;

    o(l_2 owner, Context context) {
        super();
        this.b = owner;
        this.a = context;
    }

    private Integer a() {
        return l_2.f(a);
    }

    @Override
    public final Object call() {
        // Returns the same value as a(), boxed as Object for Callable.
        return l_2.f(a);
    }
}
