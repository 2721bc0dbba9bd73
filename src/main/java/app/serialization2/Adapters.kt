/*
 * Holds navigation argument types that let screens pass PaletteColor and LessonEntrySource enum
 * values as arguments.
 */
package app.serialization2

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import app.lesson2.LessonEntrySource
import app.theme.PaletteColor

object Adapters {
  val colorPaletteNavType = DestinationsEnumNavType(
    PaletteColor::class.java
  )
  val lessonEntrySourceNavType = DestinationsEnumNavType(
    LessonEntrySource::class.java
  )
}
