package app.cache.content

import adapters.CourseMapper
import app.graphql.queries.HomeQuery
import org.jalmeza.android.data.BrDatabase

class CourseCacheWriter(
  private val database: BrDatabase,
  private val courseData: HomeQuery.HomeQueryData
) {
  suspend fun invoke() {
    // Clearing first makes the table mirror exactly the fetched items; an empty list leaves no
    // courses cached.
    database.courseDao().clearAll()
    courseData.suggestedContent.items.forEach { entry ->
      val course = CourseMapper.toCourse(entry)
      database.courseDao().insert(course)
    }
  }
}
