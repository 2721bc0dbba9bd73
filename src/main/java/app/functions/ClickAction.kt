package app.functions

/**
 * A zero-argument callable.
 */
interface ClickAction<R> : Function<R> {
    operator fun invoke(): R
}
