/*
 * Merges ReflectAccessor and ReflectValueType into one property callable type, adding no members.
 */
package app.reflect2

interface ReflectPropertyCallable<in T, out V> :
    ReflectAccessor<T, V>, ReflectValueType<V>
