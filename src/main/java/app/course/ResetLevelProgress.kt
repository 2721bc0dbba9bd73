/*
 * Zeroes percentComplete on every LearningPathLevel row in one statement; OR IGNORE skips any row
 * whose update would break a constraint.
 */
package app.course

import androidx.sqlite.SQLiteConnection

class ResetLevelProgress : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val _sql: String = "UPDATE OR IGNORE LearningPathLevel SET percentComplete = 0"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }
}
