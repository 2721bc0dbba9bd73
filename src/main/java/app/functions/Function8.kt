package app.functions

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
/**
 * It declares no invoke, so lambdas cannot be converted to it.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
