/*
 * Rebuilds recommendations from the home query's recommended courses.
 */
package app.cache.content

import app.adapters.toCourse
import app.graphql.queries.HomeQuery
import org.jalmeza.android.data.BrDatabase

class CourseCacheWriter(
  private val database: BrDatabase,
  private val courseData: HomeQuery.HomeQueryData
) {
  suspend fun invoke() {
    // Clearing first drops entries missing from the new list, and an empty list leaves no rows.
    database.recommendationDao().deleteAll()
    courseData.suggestedContent.recommendedCoursesV2.forEach { entry ->
      val course = entry.toCourse()
      database.recommendationDao().insert(course)
    }
  }
}
