/*
 * Runs a caller-supplied SELECT over course rows, with the given slugs bound as its parameters,
 * and maps every row to a Course. Columns are located by name once, then each row is read field by
 * field. Nullable text is checked with isNull first, integer flags become booleans, and the
 * collaborators and retiringOn text go through the dao's converters. The statement is closed in
 * finally whether reading succeeds or throws.
 */
package app.course

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.content.Course
import java.time.LocalDate
import org.jalmeza.android.data.Converters

internal class LearningPathsBySlugsQuery(
  private val _sql: String,
  private val slugs: List<String>,
  private val dao: LearningPathDaoImpl
) : Function1<SQLiteConnection, List<Course>> {
  override operator fun invoke(connection: SQLiteConnection): List<Course> {
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Slugs bind to positions 1, 2, … in list order, so _sql must hold exactly one placeholder
      // per slug; three slugs use positions 1 to 3.
      var _argIndex: Int = 1
      for (item in slugs) {
        _stmt.bindText(_argIndex, item)
        _argIndex++
      }
      // getColumnIndexOrThrow throws if _sql's result has no column of that name, so the query
      // must return every Course column read here.
      val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_stmt, "intro")
      val _cursorIndexOfBlurb: Int = getColumnIndexOrThrow(_stmt, "blurb")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
      val _cursorIndexOfNumLessons: Int = getColumnIndexOrThrow(_stmt, "numLessons")
      val _cursorIndexOfNumExercises: Int = getColumnIndexOrThrow(_stmt, "numExercises")
      val _cursorIndexOfRecommendedLessonSlug: Int = getColumnIndexOrThrow(_stmt, "recommendedLessonSlug")
      val _cursorIndexOfCollaborators: Int = getColumnIndexOrThrow(_stmt, "collaborators")
      val _cursorIndexOfPercentComplete: Int = getColumnIndexOrThrow(_stmt, "percentComplete")
      val _cursorIndexOfDesktopOnly: Int = getColumnIndexOrThrow(_stmt, "desktopOnly")
      val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
      val _cursorIndexOfPreviouslyEnrolled: Int = getColumnIndexOrThrow(_stmt, "previouslyEnrolled")
      val _cursorIndexOfRetiringOn: Int = getColumnIndexOrThrow(_stmt, "retiringOn")
      val _result: MutableList<Course> = mutableListOf<Course>()
      // Rows are added in the order the query returns them, and with no matching rows the list is
      // empty.
      while (_stmt.step()) {
        val _item: Course
        val _tmpSlug: String
        _tmpSlug = _stmt.getText(_cursorIndexOfSlug)
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        // Nullable columns are tested with isNull before getText, so a SQL NULL becomes a Kotlin
        // null instead of being read as text.
        val _tmpIntro: String?
        if (_stmt.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null
        } else {
          _tmpIntro = _stmt.getText(_cursorIndexOfIntro)
        }
        val _tmpBlurb: String?
        if (_stmt.isNull(_cursorIndexOfBlurb)) {
          _tmpBlurb = null
        } else {
          _tmpBlurb = _stmt.getText(_cursorIndexOfBlurb)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl)
        }
        val _tmpNumLessons: Int
        _tmpNumLessons = _stmt.getLong(_cursorIndexOfNumLessons).toInt()
        val _tmpNumExercises: Int
        _tmpNumExercises = _stmt.getLong(_cursorIndexOfNumExercises).toInt()
        val _tmpRecommendedLessonSlug: String?
        if (_stmt.isNull(_cursorIndexOfRecommendedLessonSlug)) {
          _tmpRecommendedLessonSlug = null
        } else {
          _tmpRecommendedLessonSlug = _stmt.getText(_cursorIndexOfRecommendedLessonSlug)
        }
        val _tmpCollaborators: String?
        if (_stmt.isNull(_cursorIndexOfCollaborators)) {
          _tmpCollaborators = null
        } else {
          _tmpCollaborators = _stmt.getText(_cursorIndexOfCollaborators)
        }
        // The converter receives the collaborators text exactly as read, null included, and
        // returns the list stored on the Course.
        val _tmp: List<String>?
        _tmp = with(dao.__converters) { _tmpCollaborators.toMutableList() }
        val _tmpPercentComplete: Int
        _tmpPercentComplete = _stmt.getLong(_cursorIndexOfPercentComplete).toInt()
        val _tmpDesktopOnly: Boolean
        val _tmp_1: Int
        // Booleans are stored as integers: 0 reads as false, and any other value, such as 1 or 2,
        // reads as true.
        _tmp_1 = _stmt.getLong(_cursorIndexOfDesktopOnly).toInt()
        _tmpDesktopOnly = _tmp_1 != 0
        val _tmpIsNew: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_cursorIndexOfIsNew).toInt()
        _tmpIsNew = _tmp_2 != 0
        val _tmpPreviouslyEnrolled: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_cursorIndexOfPreviouslyEnrolled).toInt()
        _tmpPreviouslyEnrolled = _tmp_3 != 0
        val _tmpRetiringOn: LocalDate?
        val _tmpRetiringOn_1: String?
        if (_stmt.isNull(_cursorIndexOfRetiringOn)) {
          _tmpRetiringOn_1 = null
        } else {
          _tmpRetiringOn_1 = _stmt.getText(_cursorIndexOfRetiringOn)
        }
        // retiringOn takes the same route: it is read as nullable text, then turned into a
        // LocalDate? by the dao's converter.
        _tmpRetiringOn = with(dao.__converters) { _tmpRetiringOn_1.fromLocalDateIso() }
        _item = Course(_tmpSlug,_tmpName,_tmpIntro,_tmpBlurb,_tmpImageUrl,_tmpNumLessons,_tmpNumExercises,_tmpRecommendedLessonSlug,_tmp,_tmpPercentComplete,_tmpDesktopOnly,_tmpIsNew,_tmpPreviouslyEnrolled,_tmpRetiringOn)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
