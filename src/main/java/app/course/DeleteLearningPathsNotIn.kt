/*
 * Executes a prebuilt delete statement, binding each slug in list order to positions 1 through n,
 * so the SQL must hold exactly one placeholder per element.
 */
package app.course

import androidx.sqlite.SQLiteConnection

class DeleteLearningPathsNotIn(
    val sql: String,
    val slugs: ArrayList<String>,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        _connection.prepare(sql).use { _stmt ->
            var _argIndex: Int = 1
            for (_item: String in slugs) {
              _stmt.bindText(_argIndex, _item)
              _argIndex++
            }
            _stmt.step()
        }
    }
}
