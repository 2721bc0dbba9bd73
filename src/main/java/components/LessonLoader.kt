/*
 * Hosts the lesson loader Rive animation. The raw resource is wrapped once. StatefulRiveAnimation
 * receives the observed Type, LessonLoadingKoji.applyType as the way to apply it, and every
 * AnimationState as a selectable option, with selections reported through onStateChange.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import components.LessonLoadingKoji.AnimationState
import components.LessonLoadingKoji.Type
import org.jalmeza.android.R
import app.rive.compose.AnimationOption
import app.rive.compose.RiveSource.Resource as ResourceSource
import app.rive.compose.StatefulRiveAnimation
import app.rive.compose.rememberRiveStateHolder

@Composable
fun showLessonLoader(
    type: State<Type>,
    modifier: Modifier,
    onStateChange: (AnimationOption?) -> Unit,
) {
    // Remembered so the source survives recomposition, with autoplay off. Its state machine name
    // matches LessonLoadingKoji's private constant, so changing one means changing the other.
    val source = remember {
        ResourceSource(
            resId = R.raw.lesson_loader_v05_compressed,
            artboardName = "Lesson Loader",
            stateMachineName = "lesson_loader_v05",
            autoplay = false,
        )
    }

    StatefulRiveAnimation(
        source = source,
        type = type,
        applyType = LessonLoadingKoji::applyType,
        states = rememberRiveStateHolder(
            options = remember { AnimationState.entries },
            onSelected = onStateChange,
        ),
        modifier = modifier,
    )
}
