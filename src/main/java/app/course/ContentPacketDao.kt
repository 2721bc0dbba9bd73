package app.course

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.content.ContentPacket
import app.lesson.state.Exercise
import kotlinx.coroutines.flow.Flow

/** Room DAO of the ContentPacket table; its statements are those of ContentPacketDaoImpl. */
@Dao
interface ContentPacketDao {
    /** The packet of the exercise's lesson or practice. */
    fun observeContentPacketByKey(
        exercise: Exercise
    ): Flow<ContentPacket?> = observeContentPacketByKey(
        exercise.contentSlug,
        exercise.courseSlug,
        exercise.contentType
    )

    @Query("UPDATE OR IGNORE ContentPacket SET status = 'NotStarted', isLockedPremium = 0")
    suspend fun resetStatuses()

    @Query("DELETE FROM ContentPacket WHERE courseSlug = :courseSlug")
    suspend fun deleteByCourse(courseSlug: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertContentPackets(packets: List<ContentPacket>)

    @Query("SELECT * FROM ContentPacket WHERE courseSlug = :courseSlug ORDER BY `index`")
    fun observeByCourse(courseSlug: String): Flow<List<ContentPacket>>

    @Query("SELECT COUNT(*) FROM ContentPacket WHERE courseSlug = :courseSlug")
    suspend fun countContentPackets(courseSlug: String): Int

    /** A practice is found by its practiceSlug, a lesson by its lessonSlug. */
    @Query(
        """
        UPDATE OR IGNORE ContentPacket 
        SET status = :status 
        WHERE
            CASE WHEN :type = 'Practice' THEN
                courseSlug = :courseSlug AND practiceSlug = :contentSlug
            ELSE
                courseSlug = :courseSlug AND lessonSlug = :contentSlug
            END
    """
    )
    suspend fun updateStatus(
        contentSlug: String,
        courseSlug: String,
        type: Exercise.ContentType,
        status: ContentPacket.Status,
    )

    @Query(
        """
        SELECT * FROM ContentPacket 
        WHERE 
            CASE WHEN :type = 'Practice' THEN
                courseSlug = :courseSlug AND practiceSlug = :contentSlug
            ELSE
                courseSlug = :courseSlug AND lessonSlug = :contentSlug
            END
        LIMIT 1
    """
    )
    fun observeContentPacketByKey(
        contentSlug: String,
        courseSlug: String,
        type: Exercise.ContentType
    ): Flow<ContentPacket?>

    /**
     * The first lesson of the course, in index order, that comes after [currentLessonSlug] (from
     * the start when it is null or not in the course) and is not complete.
     */
    @Query(
        """
        SELECT * FROM ContentPacket
        WHERE courseSlug = :courseSlug AND status != 'Complete'
            AND `index` > COALESCE(
                (SELECT `index` FROM ContentPacket WHERE courseSlug = :courseSlug AND lessonSlug = :currentLessonSlug),
                -1)
        ORDER BY `index`
        LIMIT 1
    """
    )
    suspend fun nextLesson(currentLessonSlug: String?, courseSlug: String): ContentPacket?
}
