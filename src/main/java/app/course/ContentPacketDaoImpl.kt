/*
 * Implements ContentPacketDao by pairing the database with one statement object per call. Reads
 * give o1_2.a the ContentPacket table name and a query, and writes give q1_2.e the caller's
 * continuation and a statement. Writes pass COROUTINE_SUSPENDED up and otherwise return Unit,
 * while countContentPackets and rewriteCourseContent return q1_2.e's result as it is. The
 * companion fixes the text form of ContentPacket.Status, which the insertion adapter, the status
 * update and the packet query all write or read. It must match the 'NotStarted' and 'Complete'
 * literals in the Dao's SQL and in ResetContentPacketsStatement.
 */
package app.course

import D7.o1_2
import D7.q1_2
import F2.x_2
import H2.h_2
import app.cache.content.ChapterSpec
import app.cache.content.ReplaceContentPacketsContinuation
import analytics.extensions.ContentPacketLoader
import analytics.extensions.LayerAndQueryAction
import app.content.ContentPacket
import app.home.HomeRefreshContinuation
import app.lesson.state.Exercise
import endstate2.LocalEndstateContinuation
import app.sync.RewriteCourseContentTask
import onboarding.SwitchLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import sb.f_2

class ContentPacketDaoImpl(
    val database: x_2
) : ContentPacketDao {

    val insertionAdapter = ContentPacketInsertionAdapter(5)

    override fun resetStatuses(continuation: LocalEndstateContinuation): Any? {
        val result = q1_2.e(database, continuation, ResetContentPacketsStatement(), false, true)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun deleteByCourse(
        courseSlug: String,
        continuation: ReplaceContentPacketsContinuation
    ): Any? {
        val result = q1_2.e(database, continuation, DeleteContentPacketsStatement(courseSlug), false, true)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Passes true, false where the single-statement writes pass false, true;
     * RewriteCourseContentTask takes the new slug first and the old one second, the reverse of
     * this method's parameter order.
     */
    override fun rewriteCourseContent(
        oldCourseSlug: String,
        newCourseSlug: String,
        continuation: Va.c_2
    ): Any? =
        q1_2.e(database, continuation, RewriteCourseContentTask(
            newCourseSlug, oldCourseSlug, this
        ), true, false)

    override fun upsertContentPackets(
        packets: List<ContentPacket>,
        continuation: ReplaceContentPacketsContinuation
    ): Any? {
        val result = q1_2.e(database, continuation, SwitchLambda(2, this, packets), false, true)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun observeByCourse(courseSlug: String): h_2 =
        o1_2.a(database, false, arrayOf("ContentPacket"), ContentPacketLoader(courseSlug, this))

    /**
     * The count comes back exactly as q1_2.e returns it, with no conversion to Unit, since the
     * caller needs the number.
     */
    override fun countContentPackets(
        courseSlug: String,
        continuation: HomeRefreshContinuation
    ): Any? = q1_2.e(
        database, continuation, LayerAndQueryAction(courseSlug, 1), true, false
    )

    override fun updateStatus(
        contentSlug: String, courseSlug: String, type: Exercise.ContentType, status: ContentPacket.Status,
        continuation: ChapterSpec,
    ): Any? {
        // The statement object receives the key values in reverse of this method's order: status,
        // type, courseSlug, then contentSlug.
        val result = q1_2.e(
            database,
            continuation,
            UpdateContentPacketStatusStatement(this, status, type, courseSlug, contentSlug),
            false,
            true
        )
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun observeContentPacketByKey(
        exercise: Exercise
    ): f_2<ContentPacket> = observeContentPacketByKey(
        exercise.contentSlug,
        exercise.courseSlug,
        exercise.type
    ) as f_2<ContentPacket>

    override fun observeContentPacketByKey(
        contentSlug: String,
        courseSlug: String,
        type: Exercise.ContentType
    ): h_2 =
        o1_2.a(database, false, arrayOf("ContentPacket"), ContentPacketQuery(this, type, courseSlug, contentSlug))

    companion object {
        @JvmStatic
        fun statusToString(status: ContentPacket.Status): String {
            // The when covers every Status value, so a new Status will not compile here until it
            // gets a name; statusFromString then needs the same text, or rows stored with it throw
            // on reading.
            return when (status) {
                ContentPacket.Status.NotStarted -> "NotStarted"
                ContentPacket.Status.InProgress -> "InProgress"
                ContentPacket.Status.PracticeNotStarted -> "PracticeNotStarted"
                ContentPacket.Status.Complete -> "Complete"
            }
        }

        @JvmStatic
        fun statusFromString(status: String): ContentPacket.Status {
            // Inverse of statusToString: "InProgress" gives Status.InProgress, while any other
            // text, such as a lowercase "complete", throws IllegalArgumentException to whoever
            // reads the row.
            when (status) {
                "NotStarted" -> return ContentPacket.Status.NotStarted
                "Complete" -> return ContentPacket.Status.Complete
                "InProgress" -> return ContentPacket.Status.InProgress
                "PracticeNotStarted" -> return ContentPacket.Status.PracticeNotStarted
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $status")
            }
        }
    }
}
