package app.serialization2

import app.adapter.ClassAdapter
import app.lesson2.LessonEntrySource
import app.theme.PaletteColor

/**
 * Shared class adapters for nullable PaletteColor and LessonEntrySource.
 */
object Adapters {
  val modelAdapter = ClassAdapter<PaletteColor?>(
    PaletteColor::class.java
  )
  val stateAdapter = ClassAdapter<LessonEntrySource?>(
    LessonEntrySource::class.java
  )
}
