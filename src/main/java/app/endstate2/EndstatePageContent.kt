package app.endstate2

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import app.lesson.state.ExerciseSignificance
import app.theme.PaletteColor
import endstate.ShowContent
import endstate2.XpReward
import java.time.OffsetDateTime
import org.jalmeza.android.R

/** Written from its caller EndstatePage: the animated values its content is drawn with. */
class DisplayStateAnimationValues(
    val scale: FloatState,
    val offset: State<IntOffset>,
    val bannerOffset: State<IntOffset>,
    val isPastInitial: State<Boolean>,
    val isNotStreak: State<Boolean>,
    val isRatingPrompt: State<Boolean>,
)

/**
 * Written from its caller EndstatePage, in its plainest working form: the Koji banner, the xp
 * summary (XpProgressViews' ShowContent), the rating prompt when the page is in that step, and the continue button, which
 * moves the page to the rating prompt or the streak transition it announced, or continues.
 */
@Composable
internal fun EndstatePageScope.EndstatePageContent(
    willShowRatingPrompt: Boolean,
    willShowStreakCelebration: Boolean,
    onContinue: (Boolean, Boolean) -> Unit,
    onRatingSubmitted: () -> Unit,
    onRatingPromptShown: (OffsetDateTime) -> Unit,
    transition: Transition<EndstateType>,
    animationValues: DisplayStateAnimationValues,
    colorPalette: PaletteColor,
    isPracticeContent: Boolean,
    exerciseSignificance: ExerciseSignificance?,
    earnedXp: XpReward?,
    isCombinedEndstate: Boolean,
    isRevealed: State<Boolean>,
    showNewUserXpToast: MutableState<Boolean>,
    displayState: MutableState<EndstateType>,
) {
    // The page starts pushed down in its initial step and is revealed once it is shown.
    LaunchedEffect(Unit) { if (displayState.value == EndstateType.INITIAL) displayState.value = EndstateType.EARNED_XP }
    val title = stringResource(if (isPracticeContent) R.string.endstate_quiz_complete else R.string.chapter_completed)
    Column(
        modifier = Modifier.offset { animationValues.offset.value },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EncouragementBanner(
            showBanner = isPracticeContent,
            scale = animationValues.scale,
            showText = animationValues.isPastInitial,
            label = title,
            colorPalette = colorPalette,
            modifier = Modifier,
        )
        // The xp summary (endstate.XpProgressViews): the total counting up with the earned amount
        // floating above it; a combined end state shows the total at once.
        earnedXp?.let { ShowContent(isPracticeContent, it, isCombinedEndstate, {}, Modifier) }
    }
    if (animationValues.isRatingPrompt.value) {
        LaunchedEffect(Unit) { onRatingPromptShown(OffsetDateTime.now()) }
        TextButton(onClick = {
            onRatingSubmitted()
            displayState.value = if (willShowStreakCelebration) EndstateType.STREAK_TRANSITION else EndstateType.EARNED_XP
            if (!willShowStreakCelebration) onContinue(showNewUserXpToast.value, false)
        }) { Text(stringResource(R.string.btn_continue)) }
    } else {
        Button(enabled = isRevealed.value, onClick = {
            when {
                willShowRatingPrompt && displayState.value != EndstateType.RATING_PROMPT ->
                    displayState.value = EndstateType.RATING_PROMPT
                willShowStreakCelebration -> displayState.value = EndstateType.STREAK_TRANSITION
                else -> onContinue(showNewUserXpToast.value, false)
            }
        }) { Text(stringResource(R.string.btn_continue)) }
    }
}

/**
 * Written from its caller PremiumSizzleVideoPage, in its plainest working form: the page's one
 * button, which completes it.
 */
@Composable
internal fun EndstatePageScope.EndstatePageContent(onComplete: () -> Unit) {
    Text(stringResource(R.string.premium))
    Button(onClick = onComplete) { Text(stringResource(R.string.btn_continue)) }
}
