/*
 * Reads every stored learning-path level into a list of LearningPathLevel objects, each carrying
 * its percentComplete inside a UserData. One statement is prepared per call, stepped row by row,
 * and closed in finally even when reading a column throws.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.content.LearningPathLevel
import app.content.LearningPathLevel.UserData

internal class AllLevelProgressQuery : Function1<SQLiteConnection, List<LearningPathLevel>> {
  override operator fun invoke(connection: SQLiteConnection): List<LearningPathLevel> {
    val _sql: String =
        "SELECT `percentComplete`, `LearningPathLevel`.`levelNumber` AS `levelNumber`, `LearningPathLevel`.`learningPathSlug` AS `learningPathSlug`, `LearningPathLevel`.`title` AS `title`, `LearningPathLevel`.`introText` AS `introText` FROM LearningPathLevel"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Column positions are fixed by the SELECT order rather than looked up by name.
      // percentComplete is listed first (0), then levelNumber (1), learningPathSlug (2), title (3)
      // and introText (4), so reordering the SELECT means renumbering these.
      val _cursorIndexOfLevelNumber: Int = 1
      val _cursorIndexOfLearningPathSlug: Int = 2
      val _cursorIndexOfTitle: Int = 3
      val _cursorIndexOfIntroText: Int = 4
      val _cursorIndexOfPercentComplete: Int = 0
      val _result: MutableList<LearningPathLevel> = mutableListOf<LearningPathLevel>()
      // There is no WHERE or ORDER BY, so rows come back in whatever order SQLite yields, and an
      // empty table gives an empty list.
      while (_stmt.step()) {
        val _item: LearningPathLevel
        val _tmpLevelNumber: Int
        _tmpLevelNumber = _stmt.getLong(_cursorIndexOfLevelNumber).toInt()
        val _tmpLearningPathSlug: String
        _tmpLearningPathSlug = _stmt.getText(_cursorIndexOfLearningPathSlug)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
        val _tmpIntroText: String
        _tmpIntroText = _stmt.getText(_cursorIndexOfIntroText)
        val _tmp_1: UserData
        val _tmpPercentComplete: Int
        _tmpPercentComplete = _stmt.getLong(_cursorIndexOfPercentComplete).toInt()
        _tmp_1 = UserData(_tmpPercentComplete)
        _item = LearningPathLevel(_tmpLevelNumber,_tmpLearningPathSlug,_tmpTitle,_tmpIntroText,_tmp_1)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
