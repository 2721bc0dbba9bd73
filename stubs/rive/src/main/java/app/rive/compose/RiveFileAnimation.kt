// Stand-in for the app's own RiveFileAnimation (app/rive/compose/RiveAnimationKt2.kt, kept out), a
// composable over the Rive renderer (rive-android): its one served version's POM imports a compose-bom
// the registry doesn't serve, so the renderer can't be had. Only the member the in-app message
// card calls: with no renderer to play the file, its box shows the content, the animation's fallback.
package app.rive.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.io.File

@Composable
fun RiveFileAnimation(
    file: File,
    artboard: String,
    stateMachine: String,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier) { content() }
}
