package coroutine.internal

import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.FunctionBase

/**
 * Adds a fixed arity to the restricted base. toString defers to the superclass when a completion
 * exists and otherwise delegates to C_2.a.
 */
abstract class RestrictedLambdaImpl(final override val arity: Int, completion: Ta.f_2<Any?>?) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    final override fun toString(): String =
            if (completion != null) super.toString()
            else C_2.a(this)
}
