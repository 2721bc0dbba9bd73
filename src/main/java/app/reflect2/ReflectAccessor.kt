/*
 * A value callable that is also a function T -> V, with get and clear.
 */
package app.reflect2

interface ReflectAccessor<in T, out V> :
    ReflectValueType<V>, (T) -> V {

    fun get(value: T): V

    fun clear()

}
