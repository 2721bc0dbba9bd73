package app.functions

/**
 * A zero-argument callable; DeferredBrazeCall implements it to run its chosen call.
 */
interface ClickAction<R> : Function<R> {
    operator fun invoke(): R
}
