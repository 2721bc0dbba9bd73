package app.adapters

import app.graphql.queries.ContentMeteringQuery.Banner2
import app.graphql.queries.ContentMeteringQuery.ContentMetering
import app.graphql.queries.ContentMeteringQuery.Endstate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Content metering adapter; quota, quotaRemaining and quotaResetsAt are required, banner and
 * endstate are nullable.
 */
object QuotaAdapter : J4.a_2<ContentMetering> {
  val fieldNames = listOf("quota", "quotaRemaining", "quotaResetsAt", "banner", "endstate")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): ContentMetering {
    var quota: Int? = null
    var quotaRemaining: Int? = null
    var quotaResetsAt: OffsetDateTime? = null
    var banner: Banner2? = null
    var endstate: Endstate? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> quota = J4.b_2.b.b(reader, customScalarAdapters)
        1 -> quotaRemaining = J4.b_2.b.b(reader, customScalarAdapters)
        2 -> {
          // The timestamp is read as a raw string; a null value throws here, and text without an
          // offset, such as "2020-01-01T00:00", makes OffsetDateTime.parse throw.
          val s = reader.F()
          quotaResetsAt = OffsetDateTime.parse(s!!)
        }
        3 -> banner = J4.b_2.a(J4.b_2.b(TitleSubtitleAdapter, false)).b(reader, customScalarAdapters)
        4 -> endstate = J4.b_2.a(J4.b_2.b(TitledOptionsAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    if (quota == null) {
      B.n0_2.d(reader, "quota")
    }
    if (quotaRemaining == null) {
      B.n0_2.d(reader, "quotaRemaining")
    }
    // quotaResetsAt is reported missing only when the key never appeared; a present null already
    // threw above.
    if (quotaResetsAt == null) {
      B.n0_2.d(reader, "quotaResetsAt")
    }
    return ContentMetering(quota, quotaRemaining, quotaResetsAt, banner, endstate)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: ContentMetering,
  ) {
    writer.u1("quota")
    // Each field name is written before its value; the helper writes this value, then the next
    // name.
    val intAdapter: J4.a_2<Int> = J4.b_2.b
    // Writes the value, then the name of the following field.
    OptionalFieldWriter.write(value.quota, intAdapter, writer, customScalarAdapters, "quotaRemaining")
    OptionalFieldWriter.write(value.quotaRemaining, intAdapter, writer, customScalarAdapters, "quotaResetsAt")
    // ISO_OFFSET_DATE_TIME keeps the offset, so the reader's OffsetDateTime.parse accepts the
    // output again.
    val s: String = value.quotaResetsAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    writer.b0(s)
    writer.u1("banner")
    J4.b_2.a(J4.b_2.b(TitleSubtitleAdapter, false)).a(writer, customScalarAdapters, value.banner)
    writer.u1("endstate")
    J4.b_2.a(J4.b_2.b(TitledOptionsAdapter, false)).a(writer, customScalarAdapters, value.endstate)
  }
}
