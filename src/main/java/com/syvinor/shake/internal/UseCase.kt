package com.syvinor.shake.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Base of the SDK's use cases taking P and giving R: each runs its work in its own IO scope. */
abstract class UseCase<P, R> {
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    protected val coroutineScope: CoroutineScope
        get() = scope

    protected fun scope(): CoroutineScope = scope
}
