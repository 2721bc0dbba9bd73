package app.reflect2

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KVisibility

/**
 * Implementations expose their annotations through KAnnotatedElement. Parameters and type
 * parameters are typed as Any, so callers must cast them. A null visibility is allowed, and callBy
 * takes a map keyed by Any, not by a parameter type.
 */
interface ReflectCallable<out R> : KAnnotatedElement {

    /**
     * Calls this callable with the given arguments.
     */
    fun call(vararg args: Any?): R

    /**
     * Calls this callable with the arguments given in the map.
     */
    fun callBy(args: Map<Any, Any?>): R

    /**
     * Human-readable callable name.
     */
    val name: String

    /**
     * The list of parameters of this callable.
     */
    val parameters: List<Any>

    /**
     * Returns the type of this callable.
     */
    val returnType: ReflectType

    /**
     * The list of type parameters of this callable.
     */
    val typeParameters: List<Any>

    /**
     * Returns the visibility of this callable.
     */
    val visibility: KVisibility?

    /**
     * Returns `true` if this callable has been
     * declared as abstract.
     */
    val isAbstract: Boolean

    /**
     * Returns `true` if this callable has been
     * declared as final.
     */
    val isFinal: Boolean

    /**
     * Returns `true` if this callable has been
     * declared as open.
     */
    val isOpen: Boolean

    /**
     * Returns `true` if this callable has been
     * declared as suspend.
     */
    val isSuspend: Boolean

}
