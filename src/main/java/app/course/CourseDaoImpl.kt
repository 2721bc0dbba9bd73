/*
 * Implements CourseDao on a RoomDatabase. Each read or write runs through performSuspending, and
 * live values come from createFlow on the Course table. Rows are written by one shared insert
 * adapter that flattens a Course into fourteen columns: booleans become 1 or 0, collaborators
 * become Gson JSON and retiringOn becomes ISO local date text. updateCourseStatus reverses that
 * same mapping when it reads a row back. Writes run in a transaction and reads run read-only, and
 * each hand-written statement is closed in a finally block so a failing bind or step does not
 * leave it open.
 */
package app.course

import analytics.extensions.CourseLookup
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.content.Course
import ui.paywall.ResetCourseProgress
import app.util.GsonProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow

class CourseDaoImpl(
  private val __db: RoomDatabase,
) : CourseDao {
  /**
   * Built once in init and reused by upsertCourse. Bind positions 1 to 14 follow the column list
   * in createQuery, so adding or moving a column means changing both places together.
   */
  private val __insertionAdapterOfCourse: EntityInsertAdapter<Course>

  init {
    this.__insertionAdapterOfCourse = object : EntityInsertAdapter<Course>() {
      // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is replaced
      // instead of raising an error.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Course` (`slug`,`name`,`intro`,`blurb`,`imageUrl`,`numLessons`,`numExercises`,`recommendedLessonSlug`,`collaborators`,`percentComplete`,`desktopOnly`,`isNew`,`previouslyEnrolled`,`retiringOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable text fields bind SQL NULL rather than an empty string, so a later read can tell
      // an absent value from a blank one.
      override fun bind(statement: SQLiteStatement, entity: Course) {
        statement.bindText(1, entity.slug)
        statement.bindText(2, entity.name)
        val _tmpIntro: String? = entity.intro
        if (_tmpIntro == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIntro)
        }
        val _tmpBlurb: String? = entity.blurb
        if (_tmpBlurb == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBlurb)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpImageUrl)
        }
        statement.bindLong(6, entity.numLessons.toLong())
        statement.bindLong(7, entity.numExercises.toLong())
        val _tmpRecommendedLessonSlug: String? = entity.recommendedLessonSlug
        if (_tmpRecommendedLessonSlug == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRecommendedLessonSlug)
        }
        // Collaborators are serialized to one JSON string with the shared Gson instance, and
        // updateCourseStatus parses it back with Course.COLLABORATOR_TYPE, so both sides depend on
        // the same Gson setup. A null list stays NULL.
        val _tmpCollaborators: String? = entity.collaborators?.let { GsonProvider.gson.toJson(it) }
        if (_tmpCollaborators == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCollaborators)
        }
        statement.bindLong(10, entity.percentComplete.toLong())
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and reads treat any
        // non-zero value as true.
        val _tmp: Int = if (entity.desktopOnly) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.isNew) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.previouslyEnrolled) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        val _tmpRetiringOn: LocalDate? = entity.retiringOn
        // ISO_LOCAL_DATE writes yyyy-MM-dd text, which the reader parses with the same formatter.
        // A null date stays NULL.
        val _tmpRetiringOn_1: String? = _tmpRetiringOn?.format(DateTimeFormatter.ISO_LOCAL_DATE)
        if (_tmpRetiringOn_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpRetiringOn_1)
        }
      }
    }
  }

  /**
   * The flags passed to performSuspending are read-only false and in-transaction true, so the
   * ResetCourseProgress block runs as one write transaction.
   */
  override suspend fun clearCourses(): Unit = performSuspending(__db, false, true,
      ResetCourseProgress(1))

  /**
   * Runs CourseListQuery read-only and outside a transaction.
   */
  override suspend fun getCourses(): List<Course> = performSuspending(__db, true, false,
      CourseListQuery(0))

  /**
   * Hands the course to the shared adapter inside a write transaction, so a course with a
   * conflicting key replaces the stored row.
   */
  override suspend fun upsertCourse(course: Course): Unit = performSuspending(__db, false,
      true) { _connection: SQLiteConnection ->
    __insertionAdapterOfCourse.insert(_connection, course)
  }

  /**
   * Deleting a slug that has no row changes nothing and does not throw.
   */
  override suspend fun deleteCourse(slug: String): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = "DELETE FROM Course WHERE slug=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, slug)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs only an UPDATE on the row whose slug matches and returns the number of rows changed. A
   * result of 0 means no course with that slug exists and nothing was written. The introText
   * argument fills the intro column, and retiringOn is left as stored.
   */
  override suspend fun insertCourse(
    slug: String,
    name: String,
    introText: String,
    blurb: String,
    imageUrl: String,
    numLessons: Int,
    numExercises: Int,
    recommendedLessonSlug: String?,
    percentComplete: Int,
    desktopOnly: Boolean,
    collaboratorsJson: String?,
    prevEnrolled: Boolean,
    isNew: Boolean?,
  ): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = """
        |UPDATE Course SET
        |  name=?,
        |  intro=?,
        |  blurb=?,
        |  imageUrl=?,
        |  numLessons=?,
        |  numExercises=?,
        |  recommendedLessonSlug=?,
        |  percentComplete=?,
        |  desktopOnly=?,
        |  collaborators=?,
        |  previouslyEnrolled=?,
        |  isNew=?
        |WHERE slug=?
        |""".trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      _argIndex = 2
      _stmt.bindText(_argIndex, introText)
      _argIndex = 3
      _stmt.bindText(_argIndex, blurb)
      _argIndex = 4
      _stmt.bindText(_argIndex, imageUrl)
      _argIndex = 5
      _stmt.bindLong(_argIndex, numLessons.toLong())
      _argIndex = 6
      _stmt.bindLong(_argIndex, numExercises.toLong())
      _argIndex = 7
      // A null recommendedLessonSlug overwrites the stored value with NULL rather than keeping the
      // old one.
      if (recommendedLessonSlug == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, recommendedLessonSlug)
      }
      _argIndex = 8
      _stmt.bindLong(_argIndex, percentComplete.toLong())
      _argIndex = 9
      val _tmp: Int = if (desktopOnly) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 10
      // collaboratorsJson is bound exactly as given, already serialized, whereas the insert
      // adapter serializes a list itself.
      if (collaboratorsJson == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, collaboratorsJson)
      }
      _argIndex = 11
      val _tmp_1: Int = if (prevEnrolled) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_1.toLong())
      _argIndex = 12
      // A null isNew writes NULL, and true or false writes 1 or 0.
      val _tmp_2: Int? = isNew?.let { if (it) 1 else 0 }
      if (_tmp_2 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_2.toLong())
      }
      _argIndex = 13
      _stmt.bindText(_argIndex, slug)
      _stmt.step()
      // Runs after step() on the same connection and inside the same transaction, so the count it
      // returns covers this UPDATE.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * createFlow re-runs CourseLookup and emits again whenever the Course table changes, not only
   * when this slug's row changes.
   */
  override fun observeCourse(slug: String): Flow<Course?> {
    return createFlow(__db, false, arrayOf("Course"), CourseLookup(slug, this))
  }

  /**
   * The SQL is built before the transaction because the number of placeholders depends on the list
   * size. For three slugs it becomes DELETE FROM Course WHERE slug NOT IN(?,?,?), and
   * DeleteCoursesNotInAction then binds the slugs in list order.
   */
  override suspend fun deleteCoursesNotIn(courseSlugs: ArrayList<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Course WHERE slug NOT IN(")
    appendPlaceholders(_stringBuilder, courseSlugs.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true, DeleteCoursesNotInAction(_sql, courseSlugs))
  }

  /**
   * Only reads: fetches one course by slug, read-only and outside a transaction, and returns null
   * when no row matches.
   */
  override suspend fun updateCourseStatus(slug: String): Course? = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
    val _sql: String = "SELECT * FROM Course WHERE slug = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, slug)
      // Column indexes are looked up by name because SELECT * fixes no order in this code.
      // getColumnIndexOrThrow throws if a column is missing, before any row is read.
      val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfIntro: Int = getColumnIndexOrThrow(_stmt, "intro")
      val _columnIndexOfBlurb: Int = getColumnIndexOrThrow(_stmt, "blurb")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
      val _columnIndexOfNumLessons: Int = getColumnIndexOrThrow(_stmt, "numLessons")
      val _columnIndexOfNumExercises: Int = getColumnIndexOrThrow(_stmt, "numExercises")
      val _columnIndexOfRecommendedLessonSlug: Int = getColumnIndexOrThrow(_stmt, "recommendedLessonSlug")
      val _columnIndexOfCollaborators: Int = getColumnIndexOrThrow(_stmt, "collaborators")
      val _columnIndexOfPercentComplete: Int = getColumnIndexOrThrow(_stmt, "percentComplete")
      val _columnIndexOfDesktopOnly: Int = getColumnIndexOrThrow(_stmt, "desktopOnly")
      val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
      val _columnIndexOfPreviouslyEnrolled: Int = getColumnIndexOrThrow(_stmt, "previouslyEnrolled")
      val _columnIndexOfRetiringOn: Int = getColumnIndexOrThrow(_stmt, "retiringOn")
      val _result: Course?
      if (_stmt.step()) {
        val _tmpSlug: String
        _tmpSlug = _stmt.getText(_columnIndexOfSlug)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpIntro: String?
        if (_stmt.isNull(_columnIndexOfIntro)) {
          _tmpIntro = null
        } else {
          _tmpIntro = _stmt.getText(_columnIndexOfIntro)
        }
        val _tmpBlurb: String?
        if (_stmt.isNull(_columnIndexOfBlurb)) {
          _tmpBlurb = null
        } else {
          _tmpBlurb = _stmt.getText(_columnIndexOfBlurb)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpNumLessons: Int
        // SQLite returns integers as Long, so they are narrowed to Int with toInt.
        _tmpNumLessons = _stmt.getLong(_columnIndexOfNumLessons).toInt()
        val _tmpNumExercises: Int
        _tmpNumExercises = _stmt.getLong(_columnIndexOfNumExercises).toInt()
        val _tmpRecommendedLessonSlug: String?
        if (_stmt.isNull(_columnIndexOfRecommendedLessonSlug)) {
          _tmpRecommendedLessonSlug = null
        } else {
          _tmpRecommendedLessonSlug = _stmt.getText(_columnIndexOfRecommendedLessonSlug)
        }
        val _tmpCollaborators: List<Course.Collaborator>?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfCollaborators)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfCollaborators)
        }
        // A NULL column gives null collaborators. Otherwise Gson parses the JSON list written by
        // the insert adapter.
        _tmpCollaborators = _tmp?.let { GsonProvider.gson.fromJson(it, Course.COLLABORATOR_TYPE) }
        val _tmpPercentComplete: Int
        _tmpPercentComplete = _stmt.getLong(_columnIndexOfPercentComplete).toInt()
        val _tmpDesktopOnly: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfDesktopOnly).toInt()
        _tmpDesktopOnly = _tmp_1 != 0
        val _tmpIsNew: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsNew).toInt()
        _tmpIsNew = _tmp_2 != 0
        val _tmpPreviouslyEnrolled: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfPreviouslyEnrolled).toInt()
        _tmpPreviouslyEnrolled = _tmp_3 != 0
        val _tmpRetiringOn: LocalDate?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfRetiringOn)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfRetiringOn)
        }
        val _tmp_5: LocalDate?
        _tmp_5 = _tmp_4?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
        _tmpRetiringOn = _tmp_5
        _result = Course(slug = _tmpSlug,
            name = _tmpName,
            intro = _tmpIntro,
            blurb = _tmpBlurb,
            imageUrl = _tmpImageUrl,
            numLessons = _tmpNumLessons,
            numExercises = _tmpNumExercises,
            recommendedLessonSlug = _tmpRecommendedLessonSlug,
            collaborators = _tmpCollaborators,
            percentComplete = _tmpPercentComplete,
            desktopOnly = _tmpDesktopOnly,
            isNew = _tmpIsNew,
            previouslyEnrolled = _tmpPreviouslyEnrolled,
            retiringOn = _tmpRetiringOn)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the current Course row count, then emits again after each change to the Course table.
   */
  override fun observeNumCourses(): Flow<Int> {
    return createFlow(__db, false, arrayOf("Course"), CourseCountQuery())
  }
}
