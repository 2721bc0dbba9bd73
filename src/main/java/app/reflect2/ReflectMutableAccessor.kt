/*
 * A value callable usable as a two-argument function (D, E) -> V.
 */
package app.reflect2

interface ReflectMutableAccessor<in D, in E, out V> :
    ReflectValueType<V>, (D, E) -> V {

    fun clearValue()

}
