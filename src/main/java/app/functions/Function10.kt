package app.functions

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
/**
 * It declares no invoke; only the type parameters and supertype exist.
 */
interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : Function<R>
