/*
 * Writes a new status to the ContentPacket row of one lesson or practice. The row is matched by
 * practiceSlug when type is Practice and by lessonSlug otherwise. OR IGNORE skips a row whose
 * change would break a constraint, and a key with no match changes nothing.
 */
package app.course

import O2.a_2
import app.content.ContentPacket
import app.lesson.state.Exercise

class UpdateContentPacketStatusStatement(
    dao: ContentPacketDaoImpl,
    val status: ContentPacket.Status,
    val type: Exercise.ContentType,
    val courseSlug: String,
    val contentSlug: String
) : Function1<a_2, Unit> {

    override fun invoke(connection: a_2) {
        val statement = connection.F1(
            "\n        UPDATE OR IGNORE ContentPacket \n        SET status = ? \n        WHERE\n            CASE WHEN ? = 'Practice' THEN\n                courseSlug = ? AND practiceSlug = ?\n            ELSE\n                courseSlug = ? AND lessonSlug = ?\n            END\n    "
        )
        try {
            // Status is bound by its statusToString name, so reads through statusFromString get
            // the same value back.
            statement.p0(1, ContentPacketDaoImpl.statusToString(status))
            statement.p0(2, when (type) {
                    Exercise.ContentType.Lesson ->
                        "Lesson"

                    Exercise.ContentType.Practice ->
                        "Practice"
                })

            // Slots 3 and 4 feed the practice branch and 5 and 6 the lesson branch; for example,
            // Lesson with "l2" updates only the row of that course whose lessonSlug is "l2".
            statement.p0(3, courseSlug)
            statement.p0(4, contentSlug)
            statement.p0(5, courseSlug)
            statement.p0(6, contentSlug)
            statement.y1()
        } finally {
            statement.close()
        }
    }
}
