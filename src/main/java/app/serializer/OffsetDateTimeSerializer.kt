/*
 * Lets kotlinx.serialization store an OffsetDateTime as one string: serialize writes its ISO-8601
 * toString form, offset included, and deserialize parses that text back, so the offset survives
 * the round trip.
 */
package app.serializer

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an OffsetDateTime as its ISO-8601 text and reads it back.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())

    /**
     * Text not in ISO-8601 offset form makes parse throw DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
}
