/*
 * Implements ChapterDao by passing the database plus one task or query object per call. The two
 * observe methods give o1_2.a the Chapter table name and a query. Each write gives q1_2.e the
 * caller's continuation and a statement. A COROUTINE_SUSPENDED result is passed up unchanged and
 * any other result becomes Unit. The exception is saveChapter, which returns whatever q1_2.e
 * gives.
 */
package app.course

import D7.o1_2
import D7.q1_2
import D7.s1_2
import F2.x_2
import H2.h_2
import app.cache.content.ChapterSpec
import app.cache.content.ReplaceCourseContinuation
import app.content.Chapter
import app.data.EntityInsertTask
import endstate2.LocalEndstateContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChapterDaoImpl(
    val database: x_2
) : ChapterDao {

    /**
     * Built once per DAO; ChapterInsertionAdapter holds the INSERT OR REPLACE text and the binding
     * of each Chapter field to its column.
     */
    val insertionAdapter = ChapterInsertionAdapter(5)

    override fun observeChapters(courseSlug: String, chapterSlug: String): h_2 =
        o1_2.a(database, false, arrayOf("Chapter"), ChapterLookupTask(0, courseSlug, chapterSlug))

    override fun observeCourse(courseSlug: String): h_2 =
        o1_2.a(database, false, arrayOf("Chapter"), ChapterListQuery(courseSlug))

    override fun fetchChapterList(
        courseSlug: String,
        chapterSlug: String,
        continuation: ChapterSpec
    ): Any? {
        val result = q1_2.e(database, continuation, ChapterUpdateTask(0, courseSlug, chapterSlug), false, true)
        // The marker must go back untouched; turning it into Unit would tell the caller a write
        // that has not finished is already done.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * ChapterUpdateQuery takes its arguments in its own order, not this method's: isLocked and
     * percentComplete come before the bullets, and slug and courseSlug come last, so a reorder
     * here must follow that constructor.
     */
    override fun saveChapter(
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
        continuation: ReplaceCourseContinuation
    ): Any? = q1_2.e(
        database,
        continuation,
        ChapterUpdateQuery(
            index,
            name,
            chapterNumber,
            isLocked,
            percentComplete,
            descriptionBullet1,
            descriptionBullet2,
            hideNameAndDescription,
            slug,
            courseSlug
        ),
        false,
        true
    )

    override fun saveChapterEntity(
        chapter: Chapter,
        continuation: ReplaceCourseContinuation
    ): Any? {
        val result = q1_2.e(database, continuation, EntityInsertTask(1, this, chapter), false, true)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun saveChapterList(
        courseSlug: String,
        slugs: ArrayList<String>,
        continuation: ReplaceCourseContinuation
    ): Any? {
        // Keeps the chapters of courseSlug whose slug is listed and deletes the others; the NOT IN
        // list is opened here, s1_2.c gets the list size and the builder, and the list is closed
        // before MultiArgQuery receives the text with courseSlug and slugs.
        val builder = StringBuilder("DELETE FROM Chapter WHERE courseSlug = ? AND slug NOT IN(")
        s1_2.c(slugs.size, builder)
        val sql = builder.append(")").toString()
        val result = q1_2.e(database, continuation, MultiArgQuery(sql, courseSlug, slugs), false, true)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun resetChapters(
        continuation: LocalEndstateContinuation
    ): Any? {
        val result = q1_2.e(database, continuation, ResetChaptersStatement(), false, true)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }
}
