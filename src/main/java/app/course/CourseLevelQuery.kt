/*
 * Looks up one level that a course is linked to through the link table, optionally limited to one
 * learning path. It returns the level as a CourseLevel together with the course slug, the course's
 * index and its learning path. The statement runs twice: a first pass gathers the path slugs of
 * the result, and the dao fills those paths into a shared map. The statement is then rewound, and
 * the row is read again and paired with its path.
 */
package app.course

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.course.model.CourseLevel
import app.content.LearningPath
import app.content.LearningPathLevel
import app.content.LearningPathLevel.UserData

internal class CourseLevelQuery(
  private val courseSlug: String,
  private val learningPathSlug: String?,
  private val dao: LearningPathDaoImpl
) : Function1<SQLiteConnection, CourseLevel?> {
  override operator fun invoke(connection: SQLiteConnection): CourseLevel? {
    val _sql: String =
        "SELECT * FROM LearningPathLevel JOIN CourseToLearningPathLevel ON LearningPathLevel.learningPathSlug = CourseToLearningPathLevel.learningPathSlug WHERE courseSlug = ? AND (? IS NULL OR ? = '' OR LearningPathLevel.learningPathSlug = ?) LIMIT 1"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // The path slug fills three placeholders. With null, `? IS NULL` is true and any path
      // matches. With an empty string, `? = ''` is true and again any path matches. With a slug
      // such as "python", only links whose learningPathSlug is "python" pass.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, courseSlug)
      _argIndex = 2
      if (learningPathSlug == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, learningPathSlug)
      }
      _argIndex = 3
      if (learningPathSlug == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, learningPathSlug)
      }
      _argIndex = 4
      if (learningPathSlug == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, learningPathSlug)
      }
      // Columns are found by name in the SELECT * result, and a name absent from it throws before
      // any row is read.
      val _cursorIndexOfLevelNumber: Int = getColumnIndexOrThrow(_stmt, "levelNumber")
      val _cursorIndexOfLearningPathSlug: Int = getColumnIndexOrThrow(_stmt, "learningPathSlug")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _cursorIndexOfIntroText: Int = getColumnIndexOrThrow(_stmt, "introText")
      val _cursorIndexOfPercentComplete: Int = getColumnIndexOrThrow(_stmt, "percentComplete")
      val _cursorIndexOfCourseSlug: Int = getColumnIndexOrThrow(_stmt, "courseSlug")
      val _cursorIndexOfCourseIndex: Int = getColumnIndexOrThrow(_stmt, "courseIndex")
      // First pass collects the path slugs so the related learning paths are loaded before reading rows
      val _collectionLearningPath: MutableMap<String, LearningPath?> = mutableMapOf<String, LearningPath?>()
      // With LIMIT 1 this loop sees at most one row, so the map holds at most one key, with a null
      // value until the dao fills it.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfLearningPathSlug)
        _collectionLearningPath.put(_tmpKey, null)
      }
      // Rewinds the statement so the next step re-reads the same first row. Without it, step would
      // report no more rows and the result would be null.
      _stmt.reset()
      dao.fillLearningPathsBySlug(connection, _collectionLearningPath)
      val _result: CourseLevel?
      if (_stmt.step()) {
        val _tmpLevel: LearningPathLevel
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
        _tmpLevel = LearningPathLevel(_tmpLevelNumber,_tmpLearningPathSlug,_tmpTitle,_tmpIntroText,_tmp_1)
        val _tmpCourseSlug: String
        _tmpCourseSlug = _stmt.getText(_cursorIndexOfCourseSlug)
        val _tmpCourseIndex: Int
        _tmpCourseIndex = _stmt.getLong(_cursorIndexOfCourseIndex).toInt()
        val _tmpLearningPath: LearningPath?
        _tmpLearningPath = _collectionLearningPath.get(_stmt.getText(_cursorIndexOfLearningPathSlug))
        // If the dao left the row's path slug without a value, this throws IllegalStateException
        // instead of returning a CourseLevel without its path. The statement is still closed by
        // finally.
        if (_tmpLearningPath == null) {
          error("Relationship item 'learningPath' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'learningPathSlug' and entityColumn named 'slug'.")
        }
        _result = CourseLevel(_tmpLevel,_tmpCourseSlug,_tmpCourseIndex,_tmpLearningPath)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
