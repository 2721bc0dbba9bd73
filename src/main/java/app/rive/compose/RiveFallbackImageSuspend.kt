/*
 * Launches FallbackImages.Launcher(0) for the request within the receiving coroutine scope.
 */
package app.rive.compose

import app.rive.core.FallbackImageRequest
import app.rive.core.FallbackImages
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.defaultRiveFallbackImageEffect(request: FallbackImageRequest) {
    FallbackImages.Launcher(0).launch(request, this)
}
