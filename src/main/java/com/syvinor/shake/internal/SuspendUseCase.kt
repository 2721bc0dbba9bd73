package com.syvinor.shake.internal

/** A use case the caller suspends on until its work is done. */
abstract class SuspendUseCase<P, R> {
    abstract suspend operator fun invoke(param: P): R
}
