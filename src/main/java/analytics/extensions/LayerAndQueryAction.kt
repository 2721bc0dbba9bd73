/*
 * Function object with three behaviors chosen by kind and one captured value. Kind 0 fills
 * analytics navigation properties. Kind 1 counts a course's remaining content packets over a
 * SQLite connection. Any other kind copies shooting-star animation values onto a graphics layer.
 * The captured value and the argument are cast on each call and must match the kind.
 */
package analytics.extensions

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.sqlite.SQLiteConnection
import app.util.putIfNotNull
import endstate.ShootingStarAnimationValues

class LayerAndQueryAction (
  private val captured: Any?,
  private val kind: Int,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val from = captured as String?
        val map = arg as MutableMap<String, Any?>
        map.putIfNotNull("from", from)
        // nav_type is fixed to the app bar value here, whereas NavAnimationAction takes the source
        // as an argument.
        map["nav_type"] = NavigationSource.AppBar.value
        Unit
      }
      1 -> {
        val courseSlug = captured as String
        val connection = arg as SQLiteConnection
        // Counts unlocked, not yet completed packets of the course
        val statement = connection.prepare(
          "SELECT COUNT(*) FROM ContentPacket WHERE courseSlug = ? AND isLockedPremium = 0 AND status != 'Complete'"
        )
        try {
          statement.bindText(1, courseSlug)
          // COUNT(*) returns one row, so step() normally yields true. The 0 covers the no-row
          // case, and the Long is narrowed to Int.
          if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
          // The statement is closed in finally, so it is released even when binding or stepping
          // throws.
          statement.close()
        }
      }
      else -> {
        val values = captured as ShootingStarAnimationValues
        val layer = arg as GraphicsLayerScope
        with(layer) {
          // Both axes take the same scale value, so the star scales uniformly.
          scaleX = values.scale.value
          scaleY = values.scale.value
          val position = values.position
          translationX = position.value.x
          translationY = position.value.y
          rotationZ = values.rotation.value
        }
        Unit
      }
    }
  }

}
