/*
 * Holds a no-op viewed callback and a statement that sets percentComplete to zero on every Course
 * row. The statement is closed even when step throws.
 */
package ui.paywall

import androidx.sqlite.SQLiteConnection

internal val ignorePaywallViewed: (Boolean) -> Unit = { }

internal val resetCourseProgress: (SQLiteConnection) -> Unit = { _connection ->
    val statement = _connection.prepare("UPDATE OR IGNORE Course SET percentComplete = 0")
    try {
        statement.step()
    } finally {
        statement.close()
    }
}
