/*
 * Implements RecommendationDao on a RoomDatabase. CourseRecommendation rows are written through
 * one insert adapter and read through RecommendationQuery, which is wrapped in createFlow. Enums
 * are stored as name text: contentType as Lesson or Practice, and colorPalette as an upper-case
 * palette name that paletteFromName turns back into a PaletteColor on read. Booleans are stored as
 * 1 or 0, and lastRecommended as ISO local date text.
 */
package app.course

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.content.CourseRecommendation
import app.lesson.state.Exercise
import app.theme.PaletteColor
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow

class RecommendationDaoImpl(
  private val __db: RoomDatabase,
) : RecommendationDao {
  /**
   * Created once in init. Bind positions 1 to 15 follow the column order in createQuery, so adding
   * a column means changing both.
   */
  private val __insertionAdapterOfCourseRecommendation: EntityInsertAdapter<CourseRecommendation>

  init {
    this.__insertionAdapterOfCourseRecommendation = object : EntityInsertAdapter<CourseRecommendation>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CourseRecommendation` (`contentType`,`contentSlug`,`courseSlug`,`courseName`,`chapterNumber`,`chapterSlug`,`contentName`,`colorPalette`,`imageUrl`,`isContentComplete`,`isInProgress`,`premiumOnly`,`duration`,`recommendationReason`,`lastRecommended`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: CourseRecommendation) {
        // The when covers both content types as an expression, so a new type must be given a
        // stored name here before it compiles, and RecommendationQuery has to accept that same
        // name.
        val _tmp: String = when (entity.contentType) {
          Exercise.ContentType.Lesson -> "Lesson"
          Exercise.ContentType.Practice -> "Practice"
        }
        statement.bindText(1, _tmp)
        statement.bindText(2, entity.contentSlug)
        statement.bindText(3, entity.courseSlug)
        statement.bindText(4, entity.courseName)
        statement.bindLong(5, entity.chapterNumber.toLong())
        statement.bindText(6, entity.chapterSlug)
        val _tmpContentName: String? = entity.contentName
        if (_tmpContentName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpContentName)
        }
        // A null palette is stored as NULL, and each other value is stored as its name, the same
        // text paletteFromName matches when reading.
        val _tmpColorPalette: String? = entity.colorPalette?.let {
          when(it) {
            PaletteColor.GRAY -> "GRAY"
            PaletteColor.GREEN -> "GREEN"
            PaletteColor.PEAR -> "PEAR"
            PaletteColor.BLUE -> "BLUE"
            PaletteColor.PURPLE -> "PURPLE"
            PaletteColor.ORANGE -> "ORANGE"
            PaletteColor.RED -> "RED"
            PaletteColor.YELLOW -> "YELLOW"
            PaletteColor.TEAL -> "TEAL"
            PaletteColor.PINK -> "PINK"
            PaletteColor.PAPAYA -> "PAPAYA"
          }
        }
        if (_tmpColorPalette == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpColorPalette)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImageUrl)
        }
        val _tmp_1: Int = if (entity.isContentComplete) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isInProgress) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.premiumOnly) 1 else 0
        statement.bindLong(12, _tmp_3.toLong())
        statement.bindText(13, entity.duration)
        statement.bindText(14, entity.recommendationReason)
        val _tmpLastRecommended: LocalDate? = entity.lastRecommended
        // A null lastRecommended binds NULL. RecommendationQuery raises an error when it reads a
        // NULL in this column, so that row makes later reads of the table throw.
        val _tmp_4: String? = _tmpLastRecommended?.format(DateTimeFormatter.ISO_LOCAL_DATE)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
      }
    }
  }

  /**
   * Re-runs RecommendationQuery and emits a fresh list after each change to the
   * CourseRecommendation table.
   */
  override fun observeRecommendations(): Flow<List<CourseRecommendation>> {
    return createFlow(__db, false, arrayOf("CourseRecommendation"), RecommendationQuery())
  }

  /**
   * Deletes every row in one write transaction. Running it on an empty table changes nothing.
   */
  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM CourseRecommendation")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A row whose key conflicts with an existing one replaces it.
   */
  override suspend fun insert(recommendation: CourseRecommendation): Unit = performSuspending(__db, false,
      true) { _connection: SQLiteConnection ->
    __insertionAdapterOfCourseRecommendation.insert(_connection, recommendation)
  }

  companion object {
    /** Converts a stored palette name back to its [PaletteColor]. */
    @JvmStatic
    fun paletteFromName(value: String): PaletteColor = when (value) {
      "ORANGE" -> PaletteColor.ORANGE
      "PAPAYA" -> PaletteColor.PAPAYA
      "PURPLE" -> PaletteColor.PURPLE
      "YELLOW" -> PaletteColor.YELLOW
      "RED" -> PaletteColor.RED
      "BLUE" -> PaletteColor.BLUE
      "GRAY" -> PaletteColor.GRAY
      "PEAR" -> PaletteColor.PEAR
      "PINK" -> PaletteColor.PINK
      "TEAL" -> PaletteColor.TEAL
      "GREEN" -> PaletteColor.GREEN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }
}
