package app.functions

import java.io.Serializable

@Suppress(
    "unused",
    "unchecked",
    "UNUSED_PARAMETER"
)
fun interface Function5<P1, P2, P3, P4, P5, R> : Function<R> {
    /**
     * Takes Any? and Serializable? arguments and returns Any?, not the declared P and R types.
     */
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Serializable?): Any?
}
