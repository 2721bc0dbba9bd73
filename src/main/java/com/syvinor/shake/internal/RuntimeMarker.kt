package com.syvinor.shake.internal

/**
 * Marks a model field whose null value is still written to JSON (see NullableAdapterFactory).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class RuntimeMarker
