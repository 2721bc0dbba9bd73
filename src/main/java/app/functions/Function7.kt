package app.functions

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
/**
 * It has no abstract method; only the type parameters and supertype exist.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
