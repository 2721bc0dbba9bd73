/*
 * Runs as a coroutine block that starts loading the reaction's image by passing the controller and
 * the calling scope to the reaction's loader.
 */
package app.course.ui2

import app.image.ImageController
import app.nux.NuxKojiReactions
import kotlinx.coroutines.CoroutineScope

internal class ChatImageLoader(
    private val imageSource: NuxKojiReactions.NuxKojiReactionBase,
    private val controller: ImageController,
) : suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    imageSource.loader.load(controller, scope)
  }
}
