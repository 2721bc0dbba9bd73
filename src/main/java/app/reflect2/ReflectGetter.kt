/*
 * A value callable invoked with no arguments, exposing get and reset.
 */
package app.reflect2

interface ReflectGetter<out V> :
    ReflectValueType<V>, () -> V {

    fun reset()

    fun get(): V

}
