/*
 * Queries a course by slug over the network and, when one comes back, caches it in the local
 * database in one transaction before yielding it.
 */
package app.network.api

import app.api.adapters.MiveRo
import app.cache.content.CourseCacheUpdate
import androidx.room.withTransaction
import app.graphql.queries.MiveRoQuery
import javax.inject.Inject
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.NetworkClient

class CourseApi @Inject constructor(
  private val networkClient: NetworkClient,
  private val db: BrDatabase
) {
  suspend fun queryMiveRo(
    slug: String
  ): Result<MiveRo?> = networkClient.query(MiveRoQuery(slug)) { data ->
    data.courseV2.miveRo?.also { course ->
      db.withTransaction(CourseCacheUpdate(db, course))
    }
  }
}
