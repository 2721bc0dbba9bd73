package app.adapters

import app.graphql.queries.MiveRoQuery

/**
 * Adapter for the query root, whose single required field is "courseV2".
 */
object CourseV2Adapter: J4.a_2<MiveRoQuery.Data> {
  val RESPONSE_FIELDS = listOf("courseV2")
  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2):
      MiveRoQuery.Data {
    var courseV2: MiveRoQuery.CourseV2? = null
    while (true) {
      when (reader.n1(RESPONSE_FIELDS)) {
        // The object adapter is built with true, unlike the false used elsewhere for single-field
        // objects.
        0 -> courseV2 = J4.b_2.b(CourseNodeAdapter, true).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absence of "courseV2" goes to B.n0_2.d rather than yielding a null course.
    return MiveRoQuery.Data(
        courseV2 = courseV2 ?: B.n0_2.d(reader, "courseV2"),
        )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2,
      value: MiveRoQuery.Data) {
    writer.u1("courseV2")
    J4.b_2.b(CourseNodeAdapter, true).a(writer, customScalarAdapters, value.courseV2)
  }
}
