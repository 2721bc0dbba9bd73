package mivero

/** A course landing's arguments: the course, and the chapter, lesson and learning path it was opened for. */
data class MiveRoNavArgs(
    val courseSlug: String,
    val chapterSlug: String? = null,
    val lessonSlug: String? = null,
    val learningPathSlug: String? = null,
)
