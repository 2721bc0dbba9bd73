/*
 * Serves two callbacks chosen by kind. Kind 0 writes target as up_next_course_slug into an event
 * map. Any other kind reads every LearningPath row through the given SQLite connection, with
 * target acting as the DAO that turns stored palette text into a PaletteColor. Each row becomes
 * one LearningPath carrying a Progress built from four columns. An empty table gives an empty
 * list.
 */
package analytics.extensions

import androidx.sqlite.SQLiteConnection
import app.content.LearningPath
import app.course.LearningPathDaoImpl
import app.theme.PaletteColor

/** Kind 0 records the up-next course slug; any other kind loads every learning path. */
@Suppress("UNCHECKED_CAST")
class LearningPathFetcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val upNextCourseSlug = target as String?
                val event = arg as MutableMap<String, Any?>
                event["up_next_course_slug"] = upNextCourseSlug
                return Unit
            }
            else -> {
                val dao = target as LearningPathDaoImpl
                val connection = arg as SQLiteConnection
                // Columns are read by position: progress fields are at indexes 0 to 3 and path
                // fields at 4 to 12. Reordering this select list means every getText and getLong
                // index below must change with it.
                val statement = connection.prepare("SELECT `currentLevelNumber`, `wasRecommended`, `suggestedCourseSlug`, `percentComplete`, `LearningPath`.`slug` AS `slug`, `LearningPath`.`id` AS `id`, `LearningPath`.`title` AS `title`, `LearningPath`.`shortTitle` AS `shortTitle`, `LearningPath`.`description` AS `description`, `LearningPath`.`defaultOrder` AS `defaultOrder`, `LearningPath`.`iconUrl` AS `iconUrl`, `LearningPath`.`imageUrl` AS `imageUrl`, `LearningPath`.`colorPalette` AS `colorPalette` FROM LearningPath")
                val learningPaths: ArrayList<LearningPath>
                try {
                    learningPaths = ArrayList()
                    while (statement.step()) {
                        val slug = statement.getText(4)
                        val id = statement.getText(5)
                        val title = statement.getText(6)
                        val shortTitle = statement.getText(7)
                        val description = statement.getText(8)
                        // The stored integer is narrowed to Int, so a value outside the Int range
                        // would wrap rather than fail.
                        val defaultOrder = statement.getLong(9).toInt()
                        val iconUrl = statement.getText(10)
                        val imageUrl = statement.getText(11)
                        val colorPalette: PaletteColor?
                        if (statement.isNull(12)) {
                            colorPalette = null
                        } else {
                            val paletteValue = statement.getText(12)
                            // A NULL palette column skips the DAO converter and leaves
                            // colorPalette null.
                            colorPalette = dao.stringToPaletteColor(paletteValue)
                        }
                        val currentLevelNumber = statement.getLong(0).toInt()
                        // SQLite has no boolean type, so any nonzero stored integer reads as true.
                        val wasRecommended = statement.getLong(1).toInt() != 0
                        // suggestedCourseSlug is nullable, so it is checked for NULL before
                        // reading; the text columns above are read without this check.
                        val suggestedCourseSlug = if (statement.isNull(2)) null else statement.getText(2)
                        val percentComplete = statement.getLong(3).toInt()
                        val progress = LearningPath.Progress(currentLevelNumber, percentComplete, suggestedCourseSlug, wasRecommended)
                        learningPaths.add(LearningPath(slug, id, title, shortTitle, description, defaultOrder, iconUrl, imageUrl, colorPalette, progress))
                    }
                } finally {
                    // Closing in finally releases the statement even if a row fails to read part
                    // way through the loop.
                    statement.close()
                }
                return learningPaths
            }
        }
    }
}
