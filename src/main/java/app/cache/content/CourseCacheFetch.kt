/*
 * Runs CourseCacheWriter on home query data within one Room transaction.
 */
package app.cache.content

import androidx.room.withTransaction
import app.graphql.queries.HomeQuery
import org.jalmeza.android.data.BrDatabase

class CourseCacheFetch(
  private val database: BrDatabase,
  private val courseData: HomeQuery.HomeQueryData
) {
  suspend operator fun invoke() {
    // The writer's delete and inserts commit together or roll back together.
    database.withTransaction {
      val cacheWriter = CourseCacheWriter(
          database = database, courseData = courseData
      )
      cacheWriter.invoke()
    }
  }
}
