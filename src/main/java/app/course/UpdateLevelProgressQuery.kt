/*
 * Updates the title, intro text and percentComplete of one level, found by level number and path
 * slug. It returns the changed-row count that the connection reports.
 */
package app.course

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class UpdateLevelProgressQuery(
  private val percentComplete: Int,
  private val levelNumber: Int,
  private val title: String,
  private val introText: String,
  private val learningPathSlug: String
) : Function1<SQLiteConnection, Int> {
  override operator fun invoke(connection: SQLiteConnection): Int {
    // With OR IGNORE, a row that would break a constraint is skipped instead of failing the
    // statement. The count is 0 when no level has both this number and this slug, for example
    // level 3 of a path that has only two levels.
    val _sql: String =
        "UPDATE OR IGNORE LearningPathLevel SET title = ?, introText = ?, percentComplete = ? WHERE levelNumber = ? AND learningPathSlug = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Bind order follows the placeholders: title, introText and percentComplete, then the WHERE
      // clause's levelNumber and learningPathSlug. This differs from the constructor's parameter
      // order.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, title)
      _argIndex = 2
      _stmt.bindText(_argIndex, introText)
      _argIndex = 3
      _stmt.bindLong(_argIndex, percentComplete.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, levelNumber.toLong())
      _argIndex = 5
      _stmt.bindText(_argIndex, learningPathSlug)
      _stmt.step()
      return getTotalChangedRows(connection)
    } finally {
      _stmt.close()
    }
  }
}
