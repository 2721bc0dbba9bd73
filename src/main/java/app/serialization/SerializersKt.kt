/*
 * Small helpers that build serializers: a nullable wrapper around an existing serializer, a list
 * serializer from an element serializer, and a map serializer from key and value serializers.
 */
package app.serialization

import app.serialization.builtins.ListSerializer
import app.serialization.builtins.MapSerializer
import app.serialization.builtins.NullableSerializer
import app.callbacks.Serializer

@Suppress("UNCHECKED_CAST")
fun <T> Serializer<T>.nullable(): Serializer<T?> {
    // A serializer whose descriptor is already nullable is returned unchanged rather than wrapped
    // a second time; the cast only widens the type parameter.
    if (descriptor.isNullable) return this as Serializer<T?>
    return NullableSerializer(this)
}

fun <T> listSerializer(elementSerializer: Serializer<T>): ListSerializer<T> {
    return ListSerializer(elementSerializer)
}

fun <K, V> mapSerializer(
    keySerializer: Serializer<K>,
    valueSerializer: Serializer<V>,
): MapSerializer<K, V> {
    return MapSerializer(keySerializer, valueSerializer)
}
