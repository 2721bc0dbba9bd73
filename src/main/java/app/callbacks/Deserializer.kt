/*
 * Reads a T from a ValueDecoder; descriptor describes the expected shape.
 */
package app.callbacks

import app.codec.ValueDecoder
import app.descriptors.Descriptor

interface Deserializer<T> {
    fun deserialize(decoder: ValueDecoder): T

    val descriptor: Descriptor
}
