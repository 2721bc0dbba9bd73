package app.reflect2

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KTypeProjection

interface ReflectType : KAnnotatedElement {

    /**
     * Return `true` if this type is marked as nullable.
     */
    val isNullable: Boolean

    /**
     * A null result is allowed, so callers must handle a type without a signature.
     */
    fun getClassifier(): ReflectSignature<*>?
    val arguments: List<KTypeProjection>

}
