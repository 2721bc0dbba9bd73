/*
 * Writes an edited course back to the Course row with the matching slug and returns how many rows
 * changed. Placeholders are bound in the order they appear in the SQL, and step runs the update
 * once. The change count is then read from the connection before the statement is closed.
 */
package app.course

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

// Updates the course row with the given slug and returns the number of changed rows.
internal class CourseUpdate(
    val name: String,
    val intro: String,
    val blurb: String,
    val imageUrl: String?,
    val numLessons: Int,
    val numExercises: Int,
    val recommendedLessonSlug: String?,
    val percentComplete: Int,
    val desktopOnly: Boolean,
    val collaborators: String?,
    val previouslyEnrolled: Boolean,
    val isNew: Boolean?,
    val slug: String,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        // COALESCE keeps the stored imageUrl, recommendedLessonSlug and isNew when the bound value
        // is NULL, while collaborators is overwritten even with NULL. OR IGNORE skips a row that
        // would break a constraint, so such an update reports 0 changed rows.
        val statement = connection.prepare("""
        UPDATE OR IGNORE Course 
        SET name = ?, 
            intro = ?, 
            blurb = ?, 
            imageUrl = COALESCE(?, imageUrl), 
            numLessons = ?,
            numExercises = ?,
            recommendedLessonSlug = COALESCE(?, recommendedLessonSlug),
            percentComplete = ?, 
            desktopOnly = ?,
            collaborators = ?, 
            previouslyEnrolled = ?, 
            isNew = COALESCE(?, isNew)
        WHERE slug = ?
    """)
        try {
            statement.bindText(1, name)
            statement.bindText(2, intro)
            statement.bindText(3, blurb)
            if (imageUrl == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, imageUrl)
            }
            statement.bindInt(5, numLessons)
            statement.bindInt(6, numExercises)
            if (recommendedLessonSlug == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, recommendedLessonSlug)
            }
            statement.bindInt(8, percentComplete)
            // Booleans are bound as 1 or 0, which the query side reads back as non-zero or zero.
            statement.bindInt(9, if (desktopOnly) 1 else 0)
            if (collaborators == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, collaborators)
            }
            statement.bindInt(11, if (previouslyEnrolled) 1 else 0)
            // A null isNew binds SQL NULL, which the COALESCE keeps as the stored isNew.
            if (isNew == null) {
                statement.bindNull(12)
            } else {
                statement.bindInt(12, if (isNew) 1 else 0)
            }
            statement.bindText(13, slug)
            statement.step()
            // Reads the connection's change count for the last statement. A result of 0 means no
            // row has this slug or the update was ignored.
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
