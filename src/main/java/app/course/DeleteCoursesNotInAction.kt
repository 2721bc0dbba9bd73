/*
 * Binds each slug to the placeholders of a prebuilt DELETE statement, starting at index 1 in list
 * order, then steps it once and closes it in a finally block.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class DeleteCoursesNotInAction(
  private val sql: String,
  private val slugs: ArrayList<String>,
) : (SQLiteConnection) -> Unit {
  override operator fun invoke(connection: SQLiteConnection) {
    val statement: SQLiteStatement = connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      for (_item in slugs) {
        statement.bindText(_argIndex, _item)
        _argIndex++
      }
      statement.step()
    } finally {
      statement.close()
    }
  }
}
