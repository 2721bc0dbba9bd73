/*
 * Abstract base that takes its context either explicitly or from its completion's own context, and
 * caches the result of intercepting itself.
 */
package coroutine.internal

abstract class ContinuationImpl(
        completion: Ta.f_2<Any?>?,
        private val _context: Ta.i_2?
) : Va.a_2(completion) {
    constructor(completion: Ta.f_2<Any?>?) : this(completion, completion?.context)

    /**
     * A null context is only caught here, where reading it throws NullPointerException.
     */
    override val context: Ta.i_2
        get() = _context!!

    @Transient
    private var intercepted: Ta.f_2<Any?>? = null

    /**
     * The first call asks the context element under Ta.g_2.a_2.a for q0(this), falling back to
     * this, and caches the result.
     */
    fun intercepted(): Ta.f_2<Any?> =
            intercepted
                    ?: (context[Ta.g_2.a_2.a]?.q0(this) ?: this)
                            .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[Ta.g_2.a_2.a]!!.h(intercepted)
        }
        // Leaves a non-null value, so a later intercepted() returns it without a new lookup.
        this.intercepted = Va.b_2.a
    }
}
