/*
 * Serves as a two-mode callback: one mode writes a fixed "from" value into an analytics parameter
 * map, the other reads all ContentPacket rows for one course slug and returns them as a list. The
 * constructor picks the mode and the stored string, and invoke casts its argument to what that
 * mode expects, so a mismatched argument fails with a ClassCastException.
 */
package analytics.extensions

import app.content.ContentPacket
import app.course.ContentPacketDaoImpl
import common.getColumnIndexOrThrow
import common.putParam
import db.SqlConnection

class ContentPacketLoader : (Any?) -> Any? {
    /**
     * Set to 0 by the one-string constructor and to 1 by the slug-and-DAO one; invoke treats any
     * value but 0 as the query mode.
     */
    val kind: Int
    val value: String

    constructor(from: String) {
        kind = 0
        value = from
    }

    constructor(courseSlug: String, dao: ContentPacketDaoImpl) {
        kind = 1
        value = courseSlug
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val params = p1 as MutableMap<String, Any?>
                // Returns Unit because this mode only writes into the map.
                putParam(params, "from", value)
                return Unit
            }
            else -> {
                val courseSlug = value
                val connection = p1 as SqlConnection
                // Backticks quote the index column name, and rows come back sorted by it.
                val statement = connection.prepare("SELECT * FROM ContentPacket WHERE courseSlug = ? ORDER BY `index`")
                // The finally block closes the statement even when binding, a column lookup or a
                // row read throws.
                val result = try {
                    statement.bindText(1, courseSlug)
                    // Column positions are resolved by name once, before the loop, so a missing
                    // column throws here before any row is read.
                    val cCourseSlug = getColumnIndexOrThrow(statement, "courseSlug")
                    val cChapterSlug = getColumnIndexOrThrow(statement, "chapterSlug")
                    val cLessonSlug = getColumnIndexOrThrow(statement, "lessonSlug")
                    val cPracticeSlug = getColumnIndexOrThrow(statement, "practiceSlug")
                    val cName = getColumnIndexOrThrow(statement, "name")
                    val cIndex = getColumnIndexOrThrow(statement, "index")
                    val cIsLockedPremium = getColumnIndexOrThrow(statement, "isLockedPremium")
                    val cStatus = getColumnIndexOrThrow(statement, "status")
                    val list = ArrayList<ContentPacket>()
                    // step() returns false after the last row, so a course with no packets yields
                    // an empty list.
                    while (statement.step()) {
                        val current_courseSlug: String
                        val current_chapterSlug: String
                        val current_lessonSlug: String
                        val current_practiceSlug: String?
                        val current_name: String
                        val current_index: Int
                        val current_isLockedPremium: Boolean
                        val current_status: ContentPacket.ContentPacketStatus
                        current_courseSlug = statement.getText(cCourseSlug)
                        current_chapterSlug = statement.getText(cChapterSlug)
                        current_lessonSlug = statement.getText(cLessonSlug)
                        // SQL NULL becomes Kotlin null instead of being read as text.
                        current_practiceSlug = if (statement.isNull(cPracticeSlug)) {
                            null
                        } else {
                            statement.getText(cPracticeSlug)
                        }
                        current_name = statement.getText(cName)
                        // toInt keeps only the low 32 bits, so a stored value beyond the Int range
                        // wraps.
                        current_index = statement.getLong(cIndex).toInt()
                        // Any nonzero stored value counts as true: 1 or 2 give true, 0 gives
                        // false.
                        current_isLockedPremium = statement.getLong(cIsLockedPremium).toInt() != 0
                        current_status = ContentPacketDaoImpl.statusFromString(statement.getText(cStatus))
                        list.add(
                            ContentPacket(
                                courseSlug = current_courseSlug,
                                chapterSlug = current_chapterSlug,
                                lessonSlug = current_lessonSlug,
                                practiceSlug = current_practiceSlug,
                                name = current_name,
                                index = current_index,
                                isLockedPremium = current_isLockedPremium,
                                status = current_status,
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
                return result
            }
        }
    }
}
