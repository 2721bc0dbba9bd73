package app.course

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.content.Chapter
import kotlinx.coroutines.flow.Flow

/** Room DAO of the Chapter table, as ChapterDaoImpl and the chapter screens use it. */
@Dao
interface ChapterDao {
    /** One chapter (level) of a course; emits again whenever the Chapter table is written. */
    @Query("SELECT * FROM Chapter WHERE courseSlug = :courseSlug AND slug = :chapterSlug LIMIT 1")
    fun levelFlow(courseSlug: String, chapterSlug: String): Flow<Chapter?>

    /** A course's chapters in their order. */
    @Query("SELECT * FROM Chapter WHERE courseSlug = :courseSlug ORDER BY `index`")
    fun forCourse(courseSlug: String): Flow<List<Chapter>>

    /** Updates an existing row only; returns the changed-row count. */
    @Query(
        """
        UPDATE Chapter SET `index`=:index, name=:name, chapterNumber=:chapterNumber,
          descriptionBullet1=:descriptionBullet1, descriptionBullet2=:descriptionBullet2,
          hideNameAndDescription=:hideNameAndDescription, isLocked=:isLocked,
          percentComplete=:percentComplete
        WHERE slug=:slug AND courseSlug=:courseSlug
        """
    )
    suspend fun saveChapter(
        slug: String,
        courseSlug: String,
        index: Int,
        name: String,
        chapterNumber: Int,
        descriptionBullet1: String?,
        descriptionBullet2: String?,
        hideNameAndDescription: Boolean,
        isLocked: Boolean,
        percentComplete: Int,
    ): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveChapterEntity(chapter: Chapter)

    /** Every chapter of the course whose slug is not listed gets deleted. */
    @Query("DELETE FROM Chapter WHERE courseSlug = :courseSlug AND slug NOT IN(:slugs)")
    suspend fun saveChapterList(courseSlug: String, slugs: List<String>)

    @Query("DELETE FROM Chapter")
    suspend fun clearChapters()
}
