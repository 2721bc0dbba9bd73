/*
 * Follows the same toString rule as the restricted lambda, but builds on ContinuationImpl, so the
 * context follows the completion. The one-argument constructor leaves the completion null.
 */
package coroutine.internal

import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.FunctionBase

abstract class SuspendLambda(override val arity: Int, completion: Ta.f_2<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
            if (completion != null) super.toString()
            else C_2.a(this)
}
