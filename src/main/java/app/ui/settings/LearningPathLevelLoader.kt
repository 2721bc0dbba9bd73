/*
 * Reads every LearningPathLevel row for one learning path slug over a raw SQLite connection. Each
 * row is mapped to a LearningPathLevel with its percentComplete wrapped in UserData. Rows come
 * back in the order the query returns them. The prepared statement is closed whether reading
 * succeeds or throws.
 */
package app.ui.settings

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.content.LearningPathLevel

internal class LearningPathLevelLoader(
    private val `$slug`: String
) : (SQLiteConnection) -> List<LearningPathLevel> {
    override fun invoke(connection: SQLiteConnection): List<LearningPathLevel> {
        val statement = connection.prepare("SELECT * FROM LearningPathLevel WHERE learningPathSlug = ?")
        try {
            // Binding positions start at 1 and fill the single placeholder.
            statement.bindText(1, `$slug`)
            // Each lookup throws if that column is absent from the result.
            val levelNumberIndex = getColumnIndexOrThrow(statement, "levelNumber")
            val learningPathSlugIndex = getColumnIndexOrThrow(statement, "learningPathSlug")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val introTextIndex = getColumnIndexOrThrow(statement, "introText")
            val percentCompleteIndex = getColumnIndexOrThrow(statement, "percentComplete")
            val result = ArrayList<LearningPathLevel>()
            // step returns false once the rows run out, so no matches yields an empty list.
            while (statement.step()) {
                // Stored as long and narrowed to Int.
                val levelNumber = statement.getLong(levelNumberIndex).toInt()
                val learningPathSlug = statement.getText(learningPathSlugIndex)
                val title = statement.getText(titleIndex)
                // The introText column supplies the description field.
                val description = statement.getText(introTextIndex)
                val percentComplete = statement.getLong(percentCompleteIndex).toInt()
                val userData = LearningPathLevel.UserData(percentComplete = percentComplete)
                result.add(
                    LearningPathLevel(
                        levelNumber = levelNumber,
                        learningPathSlug = learningPathSlug,
                        title = title,
                        description = description,
                        userData = userData
                    )
                )
            }
            return result
        } finally {
            // Runs even when binding, a column lookup or a read throws.
            statement.close()
        }
    }
}
