/*
 * Base for Java-callable coroutine use cases: subclasses implement execute taking a parameter and
 * a Continuation, and each instance owns its own CoroutineScope on the IO dispatcher; the
 * no-parameter overload passes null.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class UseCase2<R, P> {

    private final CoroutineScope scope;

    public UseCase2() {
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public abstract Object execute(P object, Continuation<? super R> continuation);

    // Runs the use case without a parameter
    public Object execute(Continuation<? super R> continuation) {
        return execute(null, continuation);
    }
}
