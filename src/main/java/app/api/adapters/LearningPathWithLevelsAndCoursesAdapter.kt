package app.api.adapters

import app.adapters.ListReader

object LearningPathWithLevelsAndCoursesAdapter : Adapter<LearningPathWithLevelsAndCourses> {
  val RESPONSE_NAMES = listOf(
    "__typename",
    "levels"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPathWithLevelsAndCourses {
    var typename: String? = null
    var levels: ArrayList<LearningPathWithLevelsAndCourses.Level>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Each level is read with the level adapter that includes courses.
        1 -> levels = ListReader.readList(reader).also { list ->
          val __item = LearningPathLevelAdapter2.obj(true)
          while (reader.hasNext()) list.add(__item.fromJson(reader, customScalarAdapters))
          reader.endArray()
        }

        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val learningPath = CourseAdapter2.read(reader, customScalarAdapters)
    // Only __typename and levels are checked for absence here.
    return LearningPathWithLevelsAndCourses(
      __typename = typename ?: missingField(reader, "__typename"),
      levels = levels ?: missingField(reader, "levels"),
      learningPath = learningPath
    )
  }
}
