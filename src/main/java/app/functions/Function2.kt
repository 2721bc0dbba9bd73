package app.functions

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
/**
 * It has one abstract method, so a two-argument lambda can implement it.
 */
fun interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
