/*
 * Abstract base for Callable tasks that keep a Context for subclasses to use.
 */
package goaz.social.callables;

import android.content.Context;

import java.util.concurrent.Callable;

public abstract class GoazCallable<V> implements Callable<V> {

    protected final Context context;

    protected GoazCallable(final Context context) {
        this.context = context;
    }
}
