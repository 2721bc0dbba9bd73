/*
 * Describes where a Rive animation comes from, either a file on disk or a raw resource id, along
 * with artboard, animation and state machine names and playback settings.
 */
package app.rive.compose

import androidx.annotation.RawRes
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop

sealed interface RiveSource {

  /**
   * Unlike Resource, fit has no default here, so callers must pass one.
   */
  data class File(
    val file: java.io.File,
    val artboardName: String?,
    val animationName: String? = null,
    val stateMachineName: String?,
    val autoplay: Boolean = true,
    val fit: Fit,
    val alignment: Alignment = Alignment.CENTER,
    val loop: Loop = Loop.AUTO,
  ) : RiveSource

  data class Resource(
    @param:RawRes val resId: Int,
    val artboardName: String?,
    val animationName: String? = null,
    val stateMachineName: String?,
    val autoplay: Boolean = true,
    val fit: Fit = Fit.CONTAIN,
    val alignment: Alignment = Alignment.CENTER,
    val loop: Loop = Loop.AUTO,
  ) : RiveSource
}
