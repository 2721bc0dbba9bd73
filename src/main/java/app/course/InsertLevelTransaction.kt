/*
 * Inserts one level through the dao's levelAdapter on the connection it is given, and returns
 * nothing.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import app.content.LearningPathLevel

internal class InsertLevelTransaction(
  private val dao: LearningPathDaoImpl,
  private val level: LearningPathLevel
) : Function1<SQLiteConnection, Unit> {
  override operator fun invoke(connection: SQLiteConnection) {
    dao.levelAdapter.insert(connection, level)
  }
}
