/*
 * Encodes JsonNull through JsonNullSerializer and every other primitive, cast to JsonLiteral,
 * through JsonLiteralSerializer. Decoding reads one whole element through the JSON decoder and
 * returns it only if it is a JsonPrimitive. Any other element, such as an object or an array,
 * raises a decoding exception.
 */
package json

import json.internal.JsonExceptions
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    /**
     * The descriptor has kind STRING and no elements, and the builder it uses needs the
     * internal-API opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        encoder.asJsonEncoder()
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val jsonDecoder = decoder.asJsonDecoder()
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonPrimitive -> {
                element
            }
            else -> {
                // The message holds the element's text and its runtime class, so the error shows
                // what was found instead of a primitive.
                throw JsonExceptions.decodingException(-1, element.toString(), "Unexpected JSON element, expected JsonPrimitive, had ${element::class}")
            }
        }
    }
}
