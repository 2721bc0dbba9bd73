/*
 * Base whose context is always Ta.j_2.a. Construction throws IllegalArgumentException if a
 * non-null completion carries any other context instance.
 */
package coroutine.internal

abstract class RestrictedContinuationImpl(completion: Ta.f_2<Any?>?) : Va.a_2(completion) {
    final override val context: Ta.i_2
        get() = Ta.j_2.a

    init {
        require(completion == null || completion.context === Ta.j_2.a) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
}
