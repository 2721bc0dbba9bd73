/*
 * Executes a caller-supplied statement once, with the slug at position 1 and each index from
 * _tmpIndexes at positions 2 onward, and returns nothing.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class SetCourseLevelsQuery(
  private val _sql: String,
  private val slug: String,
  private val _tmpIndexes: ArrayList<Int>
) : Function1<SQLiteConnection, Unit> {
  override operator fun invoke(connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, slug)
      _argIndex = 2
      // The SQL must have one placeholder per index after the slug; three indexes need positions 2
      // to 4.
      for (_item: Int in _tmpIndexes) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
