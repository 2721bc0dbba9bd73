package app.api.adapters

import app.adapters.ListReader

object LearningPathLevelWithCoursesAdapter : Adapter<LearningPathLevelWithCourses> {
  /**
   * Order matters: index 4 selects the courses branch below.
   */
  val RESPONSE_NAMES = listOf(
    "title",
    "number",
    "introText",
    "percentComplete",
    "courses"
  )

  /**
   * No toJson is defined on this adapter, so it only reads.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPathLevelWithCourses {
    var title: String? = null
    var number: Int? = null
    var introText: String? = null
    var percentComplete: Int? = null
    var courses: ArrayList<LearningPathLevelWithCourses.Course>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> number = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> introText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> percentComplete = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> courses = ListReader.readList(reader).also { list ->
          val __item = CourseAdapter3.obj(true)
          // Elements are read until the array ends, so an empty array gives an empty list.
          while (reader.hasNext()) list.add(__item.fromJson(reader, customScalarAdapters))
          reader.endArray()
        }

        else -> break
      }
    }
    // All five fields are required; missingField reports the first one absent.
    return LearningPathLevelWithCourses(
      title = title ?: missingField(reader, "title"),
      number = number ?: missingField(reader, "number"),
      introText = introText ?: missingField(reader, "introText"),
      percentComplete = percentComplete ?: missingField(reader, "percentComplete"),
      courses = courses ?: missingField(reader, "courses")
    )
  }
}
