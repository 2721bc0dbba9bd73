/*
 * Resolvable future whose setException never completes the future; throw null raises a
 * NullPointerException instead.
 */
package app.util3;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResolvableValueFuture<V> extends
                                            AbstractResolvableFuture<V> {
    
    @Override
    public final boolean setException(Throwable th) {
        throw null;
    }
}
