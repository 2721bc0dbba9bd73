package app.functions

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
/**
 * It declares no invoke, so it cannot be a fun interface.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
