/*
 * Reads every CourseRecommendation row into a new list and is the block that RecommendationDaoImpl
 * hands to createFlow. The SELECT names each column explicitly, which fixes their positions and
 * lets the reader use constant indexes 0 to 14 instead of looking them up. Each row is decoded
 * from its stored form: contentType and colorPalette from name text, booleans from 1 or 0, and
 * lastRecommended from ISO date text. A value that cannot be decoded throws and fails the whole
 * read, but the statement is still closed.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.content.CourseRecommendation
import app.lesson.state.Exercise
import app.theme.PaletteColor
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class RecommendationQuery : (SQLiteConnection) -> List<CourseRecommendation> {
  override operator fun invoke(connection: SQLiteConnection): MutableList<CourseRecommendation> {
    // Each alias matches its column name, and the select order defines the constant indexes below,
    // so reordering the columns breaks the mapping.
    val _sql: String =
        "SELECT `CourseRecommendation`.`contentType` AS `contentType`, `CourseRecommendation`.`contentSlug` AS `contentSlug`, `CourseRecommendation`.`courseSlug` AS `courseSlug`, `CourseRecommendation`.`courseName` AS `courseName`, `CourseRecommendation`.`chapterNumber` AS `chapterNumber`, `CourseRecommendation`.`chapterSlug` AS `chapterSlug`, `CourseRecommendation`.`contentName` AS `contentName`, `CourseRecommendation`.`colorPalette` AS `colorPalette`, `CourseRecommendation`.`imageUrl` AS `imageUrl`, `CourseRecommendation`.`isContentComplete` AS `isContentComplete`, `CourseRecommendation`.`isInProgress` AS `isInProgress`, `CourseRecommendation`.`premiumOnly` AS `premiumOnly`, `CourseRecommendation`.`duration` AS `duration`, `CourseRecommendation`.`recommendationReason` AS `recommendationReason`, `CourseRecommendation`.`lastRecommended` AS `lastRecommended` FROM CourseRecommendation"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Index 0 is contentType and index 14 is lastRecommended, following the order of the SELECT
      // list.
      val _columnIndexOfContentType: Int = 0
      val _columnIndexOfContentSlug: Int = 1
      val _columnIndexOfCourseSlug: Int = 2
      val _columnIndexOfCourseName: Int = 3
      val _columnIndexOfChapterNumber: Int = 4
      val _columnIndexOfChapterSlug: Int = 5
      val _columnIndexOfContentName: Int = 6
      val _columnIndexOfColorPalette: Int = 7
      val _columnIndexOfImageUrl: Int = 8
      val _columnIndexOfIsContentComplete: Int = 9
      val _columnIndexOfIsInProgress: Int = 10
      val _columnIndexOfPremiumOnly: Int = 11
      val _columnIndexOfDuration: Int = 12
      val _columnIndexOfRecommendationReason: Int = 13
      val _columnIndexOfLastRecommended: Int = 14
      val _result: MutableList<CourseRecommendation> = mutableListOf()
      // Each step() advances one row. On an empty table the loop never runs and an empty list is
      // returned.
      while (_stmt.step()) {
        val _item: CourseRecommendation
        val _tmpContentType: Exercise.ContentType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfContentType)
        // Accepts only Lesson and Practice, exactly as the insert adapter writes them. Any other
        // text throws IllegalArgumentException and ends the read.
        _tmpContentType = when (_tmp) {
          "Lesson" -> Exercise.ContentType.Lesson
          "Practice" -> Exercise.ContentType.Practice
          else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp)
        }
        val _tmpContentSlug: String
        _tmpContentSlug = _stmt.getText(_columnIndexOfContentSlug)
        val _tmpCourseSlug: String
        _tmpCourseSlug = _stmt.getText(_columnIndexOfCourseSlug)
        val _tmpCourseName: String
        _tmpCourseName = _stmt.getText(_columnIndexOfCourseName)
        val _tmpChapterNumber: Int
        // chapterNumber is stored as an integer, read as Long and narrowed to Int.
        _tmpChapterNumber = _stmt.getLong(_columnIndexOfChapterNumber).toInt()
        val _tmpChapterSlug: String
        _tmpChapterSlug = _stmt.getText(_columnIndexOfChapterSlug)
        val _tmpContentName: String?
        if (_stmt.isNull(_columnIndexOfContentName)) {
          _tmpContentName = null
        } else {
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
        }
        val _tmpColorPalette: PaletteColor?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfColorPalette)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfColorPalette)
        }
        // paletteFromName throws on any name outside the eleven it knows, which fails the whole
        // query rather than skipping the row.
        _tmpColorPalette = _tmp_1?.let { RecommendationDaoImpl.paletteFromName(it) }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpIsContentComplete: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsContentComplete).toInt()
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpIsContentComplete = _tmp_2 != 0
        val _tmpIsInProgress: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsInProgress).toInt()
        _tmpIsInProgress = _tmp_3 != 0
        val _tmpPremiumOnly: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfPremiumOnly).toInt()
        _tmpPremiumOnly = _tmp_4 != 0
        val _tmpDuration: String
        _tmpDuration = _stmt.getText(_columnIndexOfDuration)
        val _tmpRecommendationReason: String
        _tmpRecommendationReason = _stmt.getText(_columnIndexOfRecommendationReason)
        val _tmpLastRecommended: LocalDate?
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfLastRecommended)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfLastRecommended)
        }
        val _tmp_6: LocalDate?
        _tmp_6 = _tmp_5?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
        // A NULL stored date reaches error(), which throws IllegalStateException and ends the
        // whole read.
        _tmpLastRecommended = _tmp_6 ?: error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
        _item = CourseRecommendation(contentType = _tmpContentType,
            contentSlug = _tmpContentSlug,
            courseSlug = _tmpCourseSlug,
            courseName = _tmpCourseName,
            chapterNumber = _tmpChapterNumber,
            chapterSlug = _tmpChapterSlug,
            contentName = _tmpContentName,
            colorPalette = _tmpColorPalette,
            imageUrl = _tmpImageUrl,
            isContentComplete = _tmpIsContentComplete,
            isInProgress = _tmpIsInProgress,
            premiumOnly = _tmpPremiumOnly,
            duration = _tmpDuration,
            recommendationReason = _tmpRecommendationReason,
            lastRecommended = _tmpLastRecommended)
        // Rows are appended in the order step() returns them. The query has no ORDER BY, so that
        // order is whatever SQLite yields.
        _result += _item
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
