package app.course

import H2.h_2
import app.cache.content.ChapterSpec
import app.cache.content.ReplaceContentPacketsContinuation
import app.content.ContentPacket
import app.home.HomeRefreshContinuation
import app.lesson.state.Exercise
import endstate2.LocalEndstateContinuation
import sb.f_2

interface ContentPacketDao {
    /**
     * Unpacks the exercise into the key of the three-argument overload and narrows the result to a
     * flow of packets.
     */
    fun observeContentPacketByKey(
        exercise: Exercise
    ): f_2<ContentPacket> = observeContentPacketByKey(
        exercise.contentSlug,
        exercise.courseSlug,
        exercise.type
    ) as f_2<ContentPacket>

    fun resetStatuses(continuation: LocalEndstateContinuation): Any?

    fun deleteByCourse(courseSlug: String, continuation: ReplaceContentPacketsContinuation): Any?

    fun rewriteCourseContent(oldCourseSlug: String, newCourseSlug: String, continuation: Va.c_2): Any?

    fun upsertContentPackets(packets: List<ContentPacket>, continuation: ReplaceContentPacketsContinuation): Any?

    fun observeByCourse(courseSlug: String): h_2

    /**
     * Runs as a read (the implementation passes true, false rather than false, true), unlike the
     * writes in this interface.
     */
    fun countContentPackets(courseSlug: String, continuation: HomeRefreshContinuation): Any?

    fun updateStatus(
        contentSlug: String,
        courseSlug: String,
        type: Exercise.ContentType,
        status: ContentPacket.Status,
        continuation: ChapterSpec
    ): Any?

    fun observeContentPacketByKey(
        contentSlug: String,
        courseSlug: String,
        type: Exercise.ContentType
    ): h_2
}
