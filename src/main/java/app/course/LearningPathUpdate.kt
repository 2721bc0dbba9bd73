/*
 * Updates the LearningPath row whose slug matches, overwriting every other column with the given
 * values. It returns the value of connection.changes() read right after the step. The palette is
 * stored through the owner DAO's colorToString, so the text matches what the insert adapter
 * writes, and the boolean is stored as 1 or 0.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import app.sqlite.changes
import app.theme.PaletteColor

class LearningPathUpdate(
    val id: String,
    val title: String,
    val shortTitle: String,
    val description: String,
    val defaultOrder: Int,
    val iconUrl: String,
    val imageUrl: String,
    val owner: LearningPathDaoImpl,
    val colorPalette: PaletteColor,
    val currentLevelNumber: Int,
    val wasRecommended: Boolean,
    val suggestedCourseSlug: String?,
    val percentComplete: Int,
    val slug: String,
) : Function1<SQLiteConnection, Int> {
    override fun invoke(_connection: SQLiteConnection): Int {
        // UPDATE OR IGNORE makes SQLite skip a row whose new values would break a constraint,
        // rather than aborting, so a conflicting update leaves that row unchanged.
        val _sql: String = "UPDATE OR IGNORE LearningPath SET id = ?, title = ?, shortTitle = ?, description = ?, defaultOrder = ?, iconUrl = ?, imageUrl = ?, colorPalette = ?, currentLevelNumber = ?, wasRecommended = ?, suggestedCourseSlug = ?, percentComplete = ? WHERE slug = ?"
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            _argIndex = 2
            _stmt.bindText(_argIndex, title)
            _argIndex = 3
            _stmt.bindText(_argIndex, shortTitle)
            _argIndex = 4
            _stmt.bindText(_argIndex, description)
            _argIndex = 5
            _stmt.bindLong(_argIndex, defaultOrder.toLong())
            _argIndex = 6
            _stmt.bindText(_argIndex, iconUrl)
            _argIndex = 7
            _stmt.bindText(_argIndex, imageUrl)
            _argIndex = 8
            _stmt.bindText(_argIndex, owner.colorToString(colorPalette))
            _argIndex = 9
            _stmt.bindLong(_argIndex, currentLevelNumber.toLong())
            _argIndex = 10
            _stmt.bindLong(_argIndex, if (wasRecommended) 1L else 0L)
            _argIndex = 11
            // A null suggested course clears the column with SQL NULL. Slug is bound last, at 13,
            // because it fills the WHERE placeholder.
            val _tmpParam: String? = suggestedCourseSlug
            if (_tmpParam == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindText(_argIndex, _tmpParam)
            }
            _argIndex = 12
            _stmt.bindLong(_argIndex, percentComplete.toLong())
            _argIndex = 13
            _stmt.bindText(_argIndex, slug)
            _stmt.step()
            // changes() is the last expression of the use block, so its value is what invoke
            // returns and what updateLearningPath casts to Int.
            _connection.changes()
        }
    }
}
