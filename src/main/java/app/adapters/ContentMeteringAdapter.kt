package app.adapters

import app.graphql.queries.ContentMeteringQuery.ContentMetering
import app.graphql.queries.ContentMeteringQuery.Data

/**
 * Root data adapter; contentMetering is nullable, so an absent or null value gives Data with null.
 */
object ContentMeteringAdapter : J4.a_2<Data> {
  val fieldNames = listOf("contentMetering")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Data {
    var contentMetering: ContentMetering? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        // Nullable wrapper over QuotaAdapter: a JSON null yields null instead of reaching the
        // required-field checks.
        0 -> contentMetering = J4.b_2.a(J4.b_2.b(QuotaAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(contentMetering)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: Data,
  ) {
    writer.u1("contentMetering")
    J4.b_2.a(J4.b_2.b(QuotaAdapter, false)).a(writer, customScalarAdapters, value.contentMetering)
  }
}
