/*
 * Counts the rows in the Course table on the given connection, returns 0 when no row comes back,
 * and closes the statement even if reading throws.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class CourseCountQuery : (SQLiteConnection) -> Int {
  override operator fun invoke(connection: SQLiteConnection): Int {
    val statement: SQLiteStatement = connection.prepare("SELECT COUNT(*) FROM Course")
    try {
      val _result: Int
      if (statement.step()) {
        _result = statement.getLong(0).toInt()
      } else {
        _result = 0
      }
      return _result
    } finally {
      statement.close()
    }
  }
}
