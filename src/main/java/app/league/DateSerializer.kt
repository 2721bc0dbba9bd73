/*
 * Carries a java.util.Date through kotlinx.serialization as one Long, the millisecond count from
 * Date.time, and reads it back into a Date for the same instant.
 */
package app.league

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

object DateSerializer : KSerializer<Date> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor(serialName = "Date", kind = PrimitiveKind.LONG)

  override fun deserialize(decoder: Decoder) =
    Date(decoder.decodeLong())

  /**
   * No time zone is written, so only the instant survives a round trip.
   */
  override fun serialize(encoder: Encoder, value: Date) =
    encoder.encodeLong(value.time)
}
