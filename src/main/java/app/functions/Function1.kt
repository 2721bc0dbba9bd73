package app.functions

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
/**
 * It has a single abstract method, so a one-argument lambda can implement it.
 */
fun interface Function1<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
