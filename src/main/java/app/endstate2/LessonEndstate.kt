/*
 * Draws the end-of-lesson page and the encouragement banner that shares its animations.
 * EndstatePage keeps a single displayState that drives a Compose transition. From that transition
 * it animates a vertical offset and a scale, and it derives three boolean flags through
 * LaunchedEffects. These are bundled into DisplayStateAnimationValues and handed, together with
 * the transition and displayState itself, to EndstatePageContent inside EndstateScaffold, so
 * whoever sets displayState moves the whole page. When the transition settles in
 * STREAK_TRANSITION, the latest continue action runs. EncouragementBanner uses one scale state to
 * size the Koji and to fade its label.
 */
package app.endstate2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import endstate.EndstateKojiScreen
import endstate.EndstateKoji
import endstate.KojiSize
import app.lesson.state.Exercise.ContentType as ExerciseContentType
import app.lesson.state.ExerciseSignificance
import java.time.OffsetDateTime
import app.theme.PaletteColor
import endstate2.XpReward

@Composable
internal fun EncouragementBanner(
    showBanner: Boolean,
    scale: FloatState,
    showText: State<Boolean>,
    label: String,
    colorPalette: PaletteColor,
    modifier: Modifier,
) {
    // Remembered without keys, so only the first showBanner and colorPalette values seed the Koji
    // state, and later recompositions do not reset it.
    val kojiState = remember { mutableStateOf<EndstateKoji.Type>(EndstateKoji.Type.Idle(showBanner, colorPalette = colorPalette, skipAnimation = false)) }

    Box(modifier = modifier) {
        EndstateKojiScreen(
            kojiState,
            Modifier
                .graphicsLayer {
                    // Scale is read inside the graphicsLayer block, so each animation frame only
                    // updates the draw layer and does not recompose this function.
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                }
                .size(DpSize(KojiSize, KojiSize)),
        )
        // The label's alpha follows the same scale value, so at the resting scale of 0.707 the
        // text is drawn at about 71% opacity, underneath the fade of AnimatedVisibility.
        AnimatedVisibility(
            visible = showText.value,
            modifier = Modifier.graphicsLayer { alpha = scale.floatValue },
            enter = fadeIn(animationSpec = tween()),
            exit = fadeOut(animationSpec = tween()),
        ) {
            Text(label)
        }
    }
}

@Composable
internal fun EndstatePage(
    contentType: ExerciseContentType,
    earnedXp: XpReward?,
    exerciseSignificance: ExerciseSignificance?,
    isCombinedEndstate: Boolean,
    willShowRatingPrompt: Boolean,
    willShowStreakCelebration: Boolean,
    colorPalette: PaletteColor,
    onViewed: () -> Unit,
    onContinue: (Boolean, Boolean) -> Unit,
    onRatingPromptShown: (OffsetDateTime) -> Unit,
    onRatingSubmitted: () -> Unit,
) {
    val showNewUserXpToast = remember {
        mutableStateOf(false)
    }
    // Every page starts in INITIAL, which both holds the content pushed down and keeps isRevealed
    // false.
    val displayState = remember { mutableStateOf(EndstateType.INITIAL) }
    val transition = updateTransition(displayState.value, label = "Endstate Display")
    // Wrapping the comparison in derivedStateOf means readers of isRevealed recompose only when
    // the boolean flips, not on every change of displayState.
    val isRevealed = remember { derivedStateOf { displayState.value != EndstateType.INITIAL } }
    val isPracticeContent = contentType == ExerciseContentType.Practice
    // Always passes false as the second argument, while the first carries the current new-user XP
    // toast flag.
    val continueAction = { onContinue(showNewUserXpToast.value, false) }
    // Converts 144 dp to whole pixels for the current density; for example, at density 2.0 this
    // gives 288 px.
    val revealOffset = with(LocalDensity.current) { 144.dp.toPx() }.toInt()
    // Keeps the newest continueAction lambda so the effect keyed on currentState calls it, rather
    // than the copy captured when that effect launched.
    val currentContinueAction = rememberUpdatedState(continueAction)

    // Content starts pushed down while the page is in its initial state
    val offset = transition.animateIntOffset(
        transitionSpec = { if (isCombinedEndstate) snap() else spring() },
    ) { state ->
        IntOffset(
            0,
            when (state) {
                // Only INITIAL is offset. Every other state settles at 0, and with
                // isCombinedEndstate the move snaps, so the content appears in place without
                // sliding.
                EndstateType.INITIAL -> revealOffset
                else -> 0
            },
        )
    }

    // Scale rests at 0.707 in every state except STREAK_TRANSITION, which grows it to 1.0.
    val scale = transition.animateFloat(
        transitionSpec = {
            when (targetState) {
                // A fixed 250 ms tween is used only when heading into STREAK_TRANSITION. All other
                // targets use the default spring.
                EndstateType.STREAK_TRANSITION -> tween(durationMillis = 250)
                else -> spring()
            }
        },
    ) { state ->
        when (state) {
            EndstateType.STREAK_TRANSITION -> 1.0f
            else -> 0.707f
        }
    }.asFloatState()

    val isRatingPrompt = remember { mutableStateOf(false) }
    // The effect runs after composition, so the flag catches up with a target change on the next
    // pass. It is true only when the target is RATING_PROMPT and willShowRatingPrompt is set.
    LaunchedEffect(transition.targetState) {
        isRatingPrompt.value =
            transition.targetState == EndstateType.RATING_PROMPT && willShowRatingPrompt
    }

    val isPastInitial = remember { mutableStateOf(false) }
    // currentState changes only when a transition finishes, so this flag becomes true once the
    // page has settled out of INITIAL. It drops back while heading to the streak or while the
    // rating prompt shows. The effect is keyed on isRatingPrompt so it reruns after that flag
    // updates.
    LaunchedEffect(transition.currentState, transition.targetState, isRatingPrompt.value) {
        isPastInitial.value = transition.currentState != EndstateType.INITIAL &&
                transition.targetState != EndstateType.STREAK_TRANSITION && !isRatingPrompt.value
    }

    val isNotStreak = remember { mutableStateOf(true) }
    // False while heading into STREAK_TRANSITION or while the rating prompt is active, and true
    // otherwise.
    LaunchedEffect(transition.targetState, isRatingPrompt.value) {
        isNotStreak.value =
            transition.targetState != EndstateType.STREAK_TRANSITION && !isRatingPrompt.value
    }

    // Reaching the streak transition continues to the next page
    LaunchedEffect(transition.currentState) {
        // Fires once the streak scale animation has finished, because currentState only reaches
        // STREAK_TRANSITION at the end of the transition.
        if (transition.currentState == EndstateType.STREAK_TRANSITION) {
            currentContinueAction.value()
        }
    }

    // Rebuilt only when the scale or offset state objects change. The flag states are the same
    // remembered instances, so their values stay live inside the bundle. The offset is passed for
    // both offset slots.
    val animationValues = remember(scale, offset) {
        DisplayStateAnimationValues(scale, offset, offset, isPastInitial, isNotStreak, isRatingPrompt)
    }

    EndstateScaffold(Modifier.fillMaxSize(), onViewed) {
        EndstatePageContent(
            willShowRatingPrompt,
            willShowStreakCelebration,
            onContinue,
            onRatingSubmitted,
            onRatingPromptShown,
            transition,
            animationValues,
            colorPalette,
            isPracticeContent,
            exerciseSignificance,
            earnedXp,
            isCombinedEndstate,
            isRevealed,
            showNewUserXpToast,
            displayState,
        )
    }
}
