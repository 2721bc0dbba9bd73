/*
 * Plays the chapter-complete Rive animation from a raw resource and drives it from one Celebration
 * state built from the palette and chapter number. The source is remembered once, and
 * StatefulRiveAnimation passes the state to ChapterCelebrationKoji.applyType, which writes the
 * Rive inputs. Badge state changes are reported through onStateChanged by their state names.
 */
package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.runtime.kotlin.core.Fit
import endstate.ChapterCelebrationKoji.BadgeState
import endstate.ChapterCelebrationKoji.Type
import app.rive.compose.RiveSource
import app.rive.compose.StatefulRiveAnimation
import app.rive.compose.rememberRiveStateHolder
import app.theme.PaletteColor
import org.jalmeza.android.R

@Composable
fun ChapterCelebration(
    colorPalette: PaletteColor,
    chapterNumber: Int?,
    modifier: Modifier,
    onStateChanged: (String) -> Unit
) {
    val source = remember {
        RiveSource.Resource(
            resId = R.raw.level_end_complete_koji,
            stateMachineName = "endstate_complete",
            artboardName = "MAIN_lesson-endstate",
            autoplay = false,
            fit = Fit.CONTAIN
        )
    }

    // Keyed on both arguments, so a new palette or chapter number replaces the remembered state
    // instead of keeping the first one.
    val celebrationState = remember(colorPalette, chapterNumber) {
        mutableStateOf<Type>(
            Type.Celebration(
                colorPalette = colorPalette,
                chapterNumber = chapterNumber
            )
        )
    }
    // The callback receives the selected BadgeState and forwards the name given by its getName.
    val animationHolder = rememberRiveStateHolder(
        remember { BadgeState.entries },
        onSelected = { onStateChanged(it.getName()) }
    )

    StatefulRiveAnimation(
        source = source,
        type = celebrationState,
        applyType = ChapterCelebrationKoji::applyType,
        states = animationHolder,
        modifier = modifier
    )
}
