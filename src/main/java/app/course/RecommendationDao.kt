/*
 * Declares the Room DAO for CourseRecommendation rows: insert with replace on conflict, delete
 * every row, and observe all rows as a Flow that emits again after table changes.
 */
package app.course

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.content.CourseRecommendation
import kotlinx.coroutines.flow.Flow

@Dao
interface RecommendationDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(recommendation: CourseRecommendation)

  @Query("DELETE FROM CourseRecommendation")
  suspend fun deleteAll()

  @Query("SELECT * FROM CourseRecommendation")
  fun observeRecommendations(): Flow<List<CourseRecommendation>>
}
