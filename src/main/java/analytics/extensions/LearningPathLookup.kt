/*
 * Serves two callbacks chosen by kind. Kind 0 writes slug as course_slug and value as chapter_slug
 * into an event map. Any other kind loads the single learning path whose slug matches, using the
 * given SQLite connection and value cast to the DAO. Columns from SELECT * are looked up by name,
 * so the table's column order does not matter. A missing column or an absent row throws instead of
 * returning null.
 */
package analytics.extensions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.content.LearningPath
import app.course.LearningPathDaoImpl
import app.theme.PaletteColor

/** Kind 0 records a course and chapter; any other kind loads the learning path with the given slug. */
@Suppress("UNCHECKED_CAST")
class LearningPathLookup(
    val slug: String,
    val kind: Int,
    val value: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val chapterSlug = value as String?
                val event = arg as MutableMap<String, Any?>
                event["course_slug"] = slug
                event["chapter_slug"] = chapterSlug
                return Unit
            }
            else -> {
                val learningPathSlug = slug
                val dao = value as LearningPathDaoImpl
                val connection = arg as SQLiteConnection
                // Only the first matching row is read; any later rows with the same slug are
                // ignored.
                val statement = connection.prepare("SELECT * FROM LearningPath WHERE slug = ?")
                try {
                    statement.bindText(1, learningPathSlug)
                    // Each column index is resolved by name before stepping, so a table missing
                    // any of these columns throws before any row is read.
                    val slugColumn = getColumnIndexOrThrow(statement, "slug")
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val shortTitleColumn = getColumnIndexOrThrow(statement, "shortTitle")
                    val descriptionColumn = getColumnIndexOrThrow(statement, "description")
                    val defaultOrderColumn = getColumnIndexOrThrow(statement, "defaultOrder")
                    val iconUrlColumn = getColumnIndexOrThrow(statement, "iconUrl")
                    val imageUrlColumn = getColumnIndexOrThrow(statement, "imageUrl")
                    val colorPaletteColumn = getColumnIndexOrThrow(statement, "colorPalette")
                    val currentLevelNumberColumn = getColumnIndexOrThrow(statement, "currentLevelNumber")
                    val wasRecommendedColumn = getColumnIndexOrThrow(statement, "wasRecommended")
                    val suggestedCourseSlugColumn = getColumnIndexOrThrow(statement, "suggestedCourseSlug")
                    val percentCompleteColumn = getColumnIndexOrThrow(statement, "percentComplete")
                    // An unknown slug is treated as an error rather than a null result, so callers
                    // must ask only for slugs that exist in the table.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <org.jalmeza.android.`data`.entities.LearningPath>.")
                    }
                    val pathSlug = statement.getText(slugColumn)
                    val id = statement.getText(idColumn)
                    val title = statement.getText(titleColumn)
                    val shortTitle = statement.getText(shortTitleColumn)
                    val description = statement.getText(descriptionColumn)
                    val defaultOrder = statement.getLong(defaultOrderColumn).toInt()
                    val iconUrl = statement.getText(iconUrlColumn)
                    val imageUrl = statement.getText(imageUrlColumn)
                    val colorPalette: PaletteColor?
                    if (statement.isNull(colorPaletteColumn)) {
                        colorPalette = null
                    } else {
                        val paletteValue = statement.getText(colorPaletteColumn)
                        // Palette text goes through the DAO's converter; a NULL column skips the
                        // converter and leaves the palette null.
                        colorPalette = dao.stringToPaletteColor(paletteValue)
                    }
                    val currentLevelNumber = statement.getLong(currentLevelNumberColumn).toInt()
                    // SQLite stores the flag as an integer; 1 and every other nonzero value read
                    // as true.
                    val wasRecommended = statement.getLong(wasRecommendedColumn).toInt() != 0
                    val suggestedCourseSlug = if (!statement.isNull(suggestedCourseSlugColumn)) statement.getText(suggestedCourseSlugColumn) else null
                    val percentComplete = statement.getLong(percentCompleteColumn).toInt()
                    // Progress takes the level, then the percent, then the suggested slug, then
                    // the flag, which differs from the order the columns are read in.
                    val progress = LearningPath.Progress(currentLevelNumber, percentComplete, suggestedCourseSlug, wasRecommended)
                    return LearningPath(pathSlug, id, title, shortTitle, description, defaultOrder, iconUrl, imageUrl, colorPalette, progress)
                } finally {
                    // Runs after the return value is built, so the statement is closed both on
                    // success and when the empty-result exception is thrown.
                    statement.close()
                }
            }
        }
    }
}
