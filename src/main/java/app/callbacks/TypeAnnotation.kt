/*
 * Marker annotation with no members, for class declarations and type usages.
 */
package app.callbacks

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
public annotation class TypeAnnotation
