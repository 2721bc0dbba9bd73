/*
 * Inserts one learning path through the dao's learningPathAdapter on the connection it is given,
 * and returns nothing.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import app.content.LearningPath

internal class InsertPathTransaction(
  private val dao: LearningPathDaoImpl,
  private val path: LearningPath
) : Function1<SQLiteConnection, Unit> {
  override operator fun invoke(connection: SQLiteConnection) {
    dao.learningPathAdapter.insert(connection, path)
  }
}
