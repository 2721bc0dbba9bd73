/*
 * Joins ReflectGetter and ReflectValueType into one type without adding members.
 */
package app.reflect2

interface ReflectValueCallable<out V> :
    ReflectGetter<V>, ReflectValueType<V>
