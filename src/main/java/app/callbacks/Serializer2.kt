/*
 * Writes a T to a ValueEncoder; descriptor describes its shape.
 */
package app.callbacks

import app.codec.ValueEncoder
import app.descriptors.Descriptor

interface Serializer2<T> {
    val descriptor: Descriptor

    fun serialize(encoder: ValueEncoder, value: T)
}
