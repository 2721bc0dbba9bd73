/*
 * Writes a JsonObject as a map from String keys to elements handled by JsonElementSerializer. When
 * decoding, it reads such a map and wraps it back in a JsonObject. The descriptor reuses that
 * map's descriptor under the JsonObject serial name.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor get() = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.asJsonEncoder()
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.asJsonDecoder()
        return JsonObject(
            MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder)
        )
    }

    object JsonObjectDescriptor : SerialDescriptor by MapSerializer(
        String.serializer(),
        JsonElementSerializer
    ).descriptor {
        /**
         * Only the name is overridden, so the kind and element layout stay those of the
         * String-to-element map.
         */
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }
}
