/*
 * Deletes the course links placed in one level of one learning path. It returns how many rows the
 * connection reports as changed, which is 0 when nothing matched.
 */
package app.course

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class DeleteCourseLevelQuery(
  private val slug: String,
  private val levelNumber: Int
) : Function1<SQLiteConnection, Int> {
  override operator fun invoke(connection: SQLiteConnection): Int {
    val _sql: String =
        "DELETE FROM CourseToLearningPathLevel WHERE learningPathSlug = ? AND levelNumber = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, slug)
      _argIndex = 2
      _stmt.bindLong(_argIndex, levelNumber.toLong())
      // The step executes the delete, and the count is read only after it.
      _stmt.step()
      return getTotalChangedRows(connection)
    } finally {
      _stmt.close()
    }
  }
}
