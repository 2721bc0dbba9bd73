/*
 * Room data access for learning paths, their levels and the links from courses to levels. It is
 * built on three insert adapters plus one small Function1 object per operation: writes go through
 * RoomSuspendUtil.execute and observed reads through RoomFlowUtil.createFlow. Several of those
 * objects take this DAO as owner, as CourseLinkInsert does to reach an adapter and
 * LearningPathUpdate does to reach colorToString. colorToString and colorFromString map
 * PaletteColor to and from its stored text, both when binding rows and when
 * fillLearningPathsBySlug reads them back. fillLearningPathsBySlug fills a caller's slug map in
 * place, splitting large key sets into recursive batches.
 */
package app.course

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.content.Course
import app.content.CourseToLearningPathLevel
import app.content.LearningPath
import app.content.LearningPath.UserData
import app.content.LearningPathLevel
import app.content.LearningPathWithLevels
import app.dao.ObserveCourseLink
import app.dao.ObserveLearningPath
import app.dao.ObserveLearningPaths
import app.install.ClampUtil
import app.install.CursorUtil
import app.install.RoomFlowUtil
import app.install.RoomSuspendUtil
import app.theme.PaletteColor
import app.ui.components.ClearLearningPathData
import app.ui.components.DispatchLambda
import app.ui.settings.LearningPathLevelLoader
import app.ui2.ScaffoldLambda
import kotlinx.coroutines.flow.Flow
import org.jalmeza.android.data.Converters

public class LearningPathDaoImpl : LearningPathDao {
  public val converters: Converters = Converters()

  /**
   * The database every operation below runs against; it is set once in the constructor and never
   * reassigned.
   */
  public val __db: RoomDatabase

  public val __insertAdapterOfLearningPath: EntityInsertAdapter<LearningPath>

  public val __insertAdapterOfLearningPathLevel: EntityInsertAdapter<LearningPathLevel>

  public val __insertAdapterOfCourseToLearningPathLevel:
      EntityInsertAdapter<CourseToLearningPathLevel>

  public constructor(__db: RoomDatabase) : super() {
    this.__db = __db
    // Each adapter pairs a fixed SQL string with a bind method whose positions must match that
    // column list one to one. Adding a column means editing both.
    this.__insertAdapterOfLearningPath = object : EntityInsertAdapter<LearningPath>() {
      // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique key and insert
      // the new one, so inserting an existing path overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LearningPath` (`slug`,`id`,`title`,`shortTitle`,`description`,`defaultOrder`,`iconUrl`,`imageUrl`,`colorPalette`,`currentLevelNumber`,`wasRecommended`,`suggestedCourseSlug`,`percentComplete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LearningPath) {
        statement.bindText(1, entity.slug)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.shortTitle)
        statement.bindText(5, entity.description)
        statement.bindLong(6, entity.defaultOrder.toLong())
        statement.bindText(7, entity.iconUrl)
        statement.bindText(8, entity.imageUrl)
        // colorPalette is nullable: null binds SQL NULL at position 9, otherwise the enum's text
        // goes in, so PaletteColor.TEAL is stored as TEAL.
        val _tmpColorPalette: PaletteColor? = entity.colorPalette
        if (_tmpColorPalette == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, colorToString(_tmpColorPalette))
        }
        // UserData is flattened into the last four columns of the same LearningPath row rather
        // than stored separately.
        val _tmpUserData: UserData = entity.userData
        statement.bindLong(10, _tmpUserData.currentLevelNumber.toLong())
        // Booleans are stored as integers, 1 for true and 0 for false; fillLearningPathsBySlug
        // reads any nonzero value back as true.
        statement.bindLong(11, if (_tmpUserData.wasRecommended) 1L else 0L)
        val _tmpSuggestedCourseSlug: String? = _tmpUserData.suggestedCourseSlug
        if (_tmpSuggestedCourseSlug == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSuggestedCourseSlug)
        }
        statement.bindLong(13, _tmpUserData.percentComplete.toLong())
      }
    }
    this.__insertAdapterOfLearningPathLevel = object : EntityInsertAdapter<LearningPathLevel>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LearningPathLevel` (`levelNumber`,`learningPathSlug`,`title`,`introText`,`percentComplete`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LearningPathLevel) {
        statement.bindLong(1, entity.levelNumber.toLong())
        statement.bindText(2, entity.learningPathSlug)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.introText)
        // Only percentComplete comes from the level's userData; the other four columns come
        // straight from the entity.
        statement.bindLong(5, entity.userData.percentComplete.toLong())
      }
    }
    this.__insertAdapterOfCourseToLearningPathLevel = object :
        EntityInsertAdapter<CourseToLearningPathLevel>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CourseToLearningPathLevel` (`learningPathSlug`,`levelNumber`,`courseSlug`,`courseIndex`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CourseToLearningPathLevel) {
        statement.bindText(1, entity.learningPathSlug)
        statement.bindLong(2, entity.levelNumber.toLong())
        statement.bindText(3, entity.courseSlug)
        statement.bindLong(4, entity.courseIndex.toLong())
      }
    }
  }

  /**
   * ResetLevelProgress sets percentComplete to 0 on every LearningPathLevel row in one statement.
   */
  public override suspend fun resetLevelProgress() {
    RoomSuspendUtil.execute(__db, false, true, ResetLevelProgress())
  }

  public override suspend fun clearLearningPathData() {
    RoomSuspendUtil.execute(__db, false, true, ClearLearningPathData(1))
  }

  /**
   * The lambda's result arrives untyped; the nullable cast turns a null result into a null return
   * instead of throwing.
   */
  public override suspend fun getLevelBySlug(slug: String, levelNumber: Int): LearningPathLevel? {
    val _result: Any? = RoomSuspendUtil.execute(__db, false, true,
        GetLevelBySlug(slug, levelNumber))
    return _result as LearningPathLevel?
  }

  /**
   * Builds a NOT IN list with one placeholder per slug, so every path whose slug is absent from
   * the list is removed; with slugs [a, b] only rows with slug a or b survive.
   */
  public override suspend fun deleteLearningPathsNotIn(slugs: ArrayList<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM LearningPath WHERE slug NOT IN(")
    val _inputSize: Int = slugs.size
    ClampUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    RoomSuspendUtil.execute(__db, false, true, DeleteLearningPathsNotIn(_sql, slugs))
  }

  /**
   * Same pattern as deleteLearningPathsNotIn but scoped to one path. The slug placeholder comes
   * before the level placeholders, so DeleteLevelsNotIn must bind slug at position 1 and the
   * levels from position 2.
   */
  public override suspend fun deleteLevelsNotIn(
    slug: String,
    levels: ArrayList<Int>,
  ): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM LearningPathLevel WHERE learningPathSlug = ? AND levelNumber NOT IN(")
    val _inputSize: Int = levels.size
    ClampUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    RoomSuspendUtil.execute(__db, false, true, DeleteLevelsNotIn(_sql, slug, levels))
  }

  public override suspend fun upsertLearningPath(learningPath: LearningPath) {
    RoomSuspendUtil.execute(__db, false, true, UpsertLearningPath(this, learningPath))
  }

  public override suspend fun insertCourseLinks(links: List<CourseToLearningPathLevel>) {
    RoomSuspendUtil.execute(__db, false, true, CourseLinkInsert(this, links))
  }

  public override suspend fun upsertLevel(level: LearningPathLevel) {
    RoomSuspendUtil.execute(__db, false, true, UpsertLevel(this, level))
  }

  /**
   * Each observe method hands createFlow an array of the table names its query reads plus the
   * lambda that runs the query.
   */
  public override fun observeLearningPaths(): Flow<List<LearningPath>> {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("LearningPath"),
        ObserveLearningPaths(this, 1))
  }

  public override fun observeLevels(): Flow<List<LearningPathLevel>> {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("LearningPathLevel"), ObserveLevels())
  }

  public override fun observeCourseLinks(): Flow<List<CourseToLearningPathLevel>> {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("CourseToLearningPathLevel"),
        ScaffoldLambda(1))
  }

  /**
   * The IN list is sized to slugs when the Flow is built, so a different set of slugs needs a new
   * call.
   */
  public override fun observeCoursesBySlugs(slugs: List<String>): Flow<List<Course>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Course WHERE slug IN(")
    val _inputSize: Int = slugs.size
    ClampUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return RoomFlowUtil.createFlow(__db, false, arrayOf("Course"),
        ObserveCoursesBySlugs(_sql, slugs, this))
  }

  public override fun observeLearningPath(slug: String): Flow<LearningPath?> {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("LearningPath"),
        ObserveLearningPath(slug, 1, this))
  }

  public override fun observeLevelsForPath(slug: String): Flow<List<LearningPathLevel>> {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("LearningPathLevel"),
        LearningPathLevelLoader(slug, 1))
  }

  public override fun observeCourseLink(slug: String, courseSlug: String):
      Flow<CourseToLearningPathLevel?> {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("CourseToLearningPathLevel"),
        ObserveCourseLink(slug, 1, courseSlug))
  }

  public override fun observeCourseLinksForPath(slug: String): Flow<List<CourseToLearningPathLevel>>
      {
    return RoomFlowUtil.createFlow(__db, false, arrayOf("CourseToLearningPathLevel"),
        DispatchLambda(slug, 3))
  }

  public override fun observeLearningPathWithLevels(slug: String, courseSlug: String):
      Flow<LearningPathWithLevels?> {
    // Unlike every other flow here, this one passes true as the second argument and names three
    // tables instead of one.
    return RoomFlowUtil.createFlow(__db, true,
        arrayOf("LearningPath", "LearningPathLevel", "CourseToLearningPathLevel"),
        ObserveLearningPathWithLevels(slug, courseSlug, this))
  }

  public override suspend fun updateLearningPath(
    slug: String,
    id: String,
    title: String,
    shortTitle: String,
    description: String,
    defaultOrder: Int,
    iconUrl: String,
    imageUrl: String,
    colorPalette: PaletteColor,
    currentLevelNumber: Int,
    wasRecommended: Boolean,
    suggestedCourseSlug: String?,
    percentComplete: Int,
  ): Int {
    // The result is what LearningPathUpdate returns: the value of connection.changes() after its
    // UPDATE OR IGNORE keyed on slug.
    val _result: Any? = RoomSuspendUtil.execute(__db, false, true,
        LearningPathUpdate(id, title, shortTitle, description, defaultOrder, iconUrl, imageUrl,
        this, colorPalette, currentLevelNumber, wasRecommended, suggestedCourseSlug,
        percentComplete, slug))
    return _result as Int
  }

  public override suspend fun updateLevel(
    levelNumber: Int,
    slug: String,
    title: String,
    introText: String,
    percentComplete: Int,
  ): Int {
    // ContinuationState receives the level's fields; its untyped result is cast to Int, so it must
    // return an Int or this throws.
    val _result: Any? = RoomSuspendUtil.execute(__db, false, true,
        ContinuationState(percentComplete, levelNumber, title, introText, slug))
    return _result as Int
  }

  /**
   * The when is exhaustive over PaletteColor, so a new enum constant stops compilation here until
   * it gets a string. Each string equals the constant's name.
   */
  public fun colorToString(_value: PaletteColor): String {
    val _tmp: String = when (_value) {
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
    return _tmp
  }

  /**
   * This reverses colorToString. Matching is exact and case sensitive, so a stored value such as
   * pink, or any unknown name, throws IllegalArgumentException instead of returning null.
   */
  public fun colorFromString(_value: String): PaletteColor {
    val _tmp: PaletteColor = when (_value) {
      "GRAY" -> PaletteColor.GRAY
      "GREEN" -> PaletteColor.GREEN
      "PEAR" -> PaletteColor.PEAR
      "BLUE" -> PaletteColor.BLUE
      "PURPLE" -> PaletteColor.PURPLE
      "ORANGE" -> PaletteColor.ORANGE
      "RED" -> PaletteColor.RED
      "YELLOW" -> PaletteColor.YELLOW
      "TEAL" -> PaletteColor.TEAL
      "PINK" -> PaletteColor.PINK
      "PAPAYA" -> PaletteColor.PAPAYA
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _tmp
  }

  /**
   * Fills map in place, with keys being the slugs to look up. Every key found in LearningPath ends
   * up mapped to its row. A slug with no row is set to null when batching, since batch maps start
   * with null values, and is left untouched otherwise.
   */
  public fun fillLearningPathsBySlug(
    connection: SQLiteConnection,
    map: ArrayMap<String, LearningPath?>,
  ) {
    val _mapKeySet: Set<String> = map.keys
    // An empty map returns at once, so no query with an empty IN list is ever built.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are queried in batches of at most 999 keys.
    if (map.size > 999) {
      // For example, 2,500 keys make three recursive calls of 999, 999 and 502 keys, and each of
      // those takes the single-query path below. Each batch is copied back into map by putAll
      // before it is cleared and reused.
      val _tmpMap: ArrayMap<String, LearningPath?> = ArrayMap<String, LearningPath?>(999)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = map.size
      while (_mapIndex < _limit) {
        _tmpMap.put(map.keyAt(_mapIndex), null)
        _tmpIndex++
        if (_tmpIndex == 999) {
          fillLearningPathsBySlug(connection, _tmpMap)
          map.putAll(_tmpMap)
          _tmpMap.clear()
          _tmpIndex = 0
        }
        _mapIndex++
      }
      // Flushes the final partial batch; this is skipped when the key count is an exact multiple
      // of 999.
      if (_tmpIndex > 0) {
        fillLearningPathsBySlug(connection, _tmpMap)
        map.putAll(_tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `slug`,`id`,`title`,`shortTitle`,`description`,`defaultOrder`,`iconUrl`,`imageUrl`,`colorPalette`,`currentLevelNumber`,`wasRecommended`,`suggestedCourseSlug`,`percentComplete` FROM `LearningPath` WHERE `slug` IN (")
    val _inputSize: Int = _mapKeySet.size
    ClampUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Binding follows the key set's iteration order, one value per placeholder; the finally below
    // closes the statement on every path, including the early return.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. If the result has no slug column, the method returns and
      // map stays unchanged.
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_stmt, "slug")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indices can be fixed because the SELECT names its columns explicitly; reordering
      // that column list means renumbering them.
      val _cursorIndexOfSlug: Int = 0
      val _cursorIndexOfId: Int = 1
      val _cursorIndexOfTitle: Int = 2
      val _cursorIndexOfShortTitle: Int = 3
      val _cursorIndexOfDescription: Int = 4
      val _cursorIndexOfDefaultOrder: Int = 5
      val _cursorIndexOfIconUrl: Int = 6
      val _cursorIndexOfImageUrl: Int = 7
      val _cursorIndexOfColorPalette: Int = 8
      val _cursorIndexOfCurrentLevelNumber: Int = 9
      val _cursorIndexOfWasRecommended: Int = 10
      val _cursorIndexOfSuggestedCourseSlug: Int = 11
      val _cursorIndexOfPercentComplete: Int = 12
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Rows are kept only for slugs already present in map, so the query can never add new
        // keys.
        if (map.containsKey(_tmpKey)) {
          val _tmpCurrentLevelNumber: Int
          _tmpCurrentLevelNumber = _stmt.getLong(_cursorIndexOfCurrentLevelNumber).toInt()
          val _tmpPercentComplete: Int
          _tmpPercentComplete = _stmt.getLong(_cursorIndexOfPercentComplete).toInt()
          val _tmpSuggestedCourseSlug: String?
          if (_stmt.isNull(_cursorIndexOfSuggestedCourseSlug)) {
            _tmpSuggestedCourseSlug = null
          } else {
            _tmpSuggestedCourseSlug = _stmt.getText(_cursorIndexOfSuggestedCourseSlug)
          }
          val _tmpWasRecommended: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfWasRecommended).toInt()
          _tmpWasRecommended = _tmp != 0
          val _tmpColorPalette: PaletteColor?
          if (_stmt.isNull(_cursorIndexOfColorPalette)) {
            _tmpColorPalette = null
          } else {
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_cursorIndexOfColorPalette)
            _tmpColorPalette = colorFromString(_tmp_1)
          }
          // UserData takes its arguments by position in the order level number, percent, suggested
          // slug, recommended, which differs from the column order. The order here must follow the
          // constructor, not the table.
          val _tmpValue: UserData = UserData(_tmpCurrentLevelNumber, _tmpPercentComplete,
              _tmpSuggestedCourseSlug, _tmpWasRecommended)
          val _item_1: LearningPath = LearningPath(_stmt.getText(_cursorIndexOfSlug),
              _stmt.getText(_cursorIndexOfId), _stmt.getText(_cursorIndexOfTitle),
              _stmt.getText(_cursorIndexOfShortTitle), _stmt.getText(_cursorIndexOfDescription),
              _stmt.getLong(_cursorIndexOfDefaultOrder).toInt(),
              _stmt.getText(_cursorIndexOfIconUrl), _stmt.getText(_cursorIndexOfImageUrl),
              _tmpColorPalette, _tmpValue)
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
