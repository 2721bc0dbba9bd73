/*
 * Narrows ReflectCallable to callables yielding V, adding no members of its own.
 */
package app.reflect2

interface ReflectValueType<out V> : ReflectCallable<V>
