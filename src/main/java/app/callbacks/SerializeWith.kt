/*
 * Names the serializer class for an annotated class or type usage. It defaults to Serializer
 * itself and is kept at runtime for reflection.
 */
package app.callbacks

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
public annotation class SerializeWith(val with: KClass<out Serializer<*>> = Serializer::class)
