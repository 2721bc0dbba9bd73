package app.adapters

import app.graphql.queries.ContentMeteringQuery.Banner2

/**
 * Banner adapter where both title and subtitle are required strings.
 */
object TitleSubtitleAdapter : J4.a_2<Banner2> {
  val fieldNames = listOf("title", "subtitle")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): Banner2 {
    var title: String? = null
    var subtitle: String? = null
    while (true) {
      when (reader.n1(fieldNames)) {
        0 -> title = J4.b_2.a.b(reader, customScalarAdapters)
        1 -> subtitle = J4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both checks run after the loop, so field order in the JSON does not matter.
    if (title == null) {
      B.n0_2.d(reader, "title")
    }
    if (subtitle == null) {
      B.n0_2.d(reader, "subtitle")
    }
    return Banner2(title, subtitle)
  }

  override fun a(
    writer: N4.g_2,
    customScalarAdapters: J4.m_2,
    value: Banner2,
  ) {
    // Writes fields in the order of fieldNames, matching what the reader accepts.
    writer.u1("title")
    J4.b_2.a.a(writer, customScalarAdapters, value.title)
    writer.u1("subtitle")
    J4.b_2.a.a(writer, customScalarAdapters, value.subtitle)
  }
}
