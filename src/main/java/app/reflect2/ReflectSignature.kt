/*
 * A classifier offering a string key, a description, and a matches check on any value.
 */
package app.reflect2

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClassifier

interface ReflectSignature<out T> : KClassifier, KAnnotatedElement {

    fun getKey(): String

    fun getDescription(): String

    fun matches(value: Any?): Boolean

    override fun hashCode(): Int

}
