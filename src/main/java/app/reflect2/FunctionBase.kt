package app.reflect2

/**
 * This is also a Kotlin Function<R>, so it can go where a function value is expected. The
 * isSuspend override only restates the inherited contract.
 */
interface FunctionBase<out R> : ReflectCallable<R>, Function<R> {

    /**
     * Returns `true` if this function has been
     * declared as external.
     */
    val isExternal: Boolean

    /**
     * Returns `true` if this function has been
     * declared as infix.
     */
    val isInfix: Boolean

    /**
     * Returns `true` if this function has been
     * declared as inline.
     */
    val isInline: Boolean

    /**
     * Returns `true` if this function has been
     * declared as operator.
     */
    val isOperator: Boolean

    /**
     * Returns `true` if this function has been
     * declared as suspend.
     */
    override val isSuspend: Boolean

}
