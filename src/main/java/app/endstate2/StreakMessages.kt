/*
 * Picks and shows the streak message card that appears after an exercise. renderStreakMessage
 * chooses one string, first from the exercise significance, then from the streak's record state,
 * then from its length, and hands it to renderMessageCard inside a clickable card.
 * renderMessageCard keeps the animation state: the koji type, a counter, the message alpha and the
 * week's days. It bundles these with a StateChangeHandler into StreakAnimationValues and passes
 * the handler to renderBody, which draws the koji with the counter over it. The first click on the
 * message card hides the koji and calls onContinue.
 */
package app.endstate2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.State
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import device.isCompact
import endstate.EndstateKoji as Koji
import endstate.KojiSize
import endstate.EndstateKojiScreen
import endstate.rememberRandomItem
import endstate.streakTitle as streakLengthMessage
import endstate2.StreakHandler
import app.lesson.state.ExerciseSignificance
import app.lesson.state.Exercise
import app.state.Streak
import app.battery.ui.WeekRow as StreakDays
import app.battery.ui.DaySize as StreakDaysSize
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.ui.sizing.limitWidth
import app.theme.PaletteColor
import org.jalmeza.android.R

/**
 * Receives State objects rather than plain values, so the reads of visible and kojiState happen
 * inside this composable.
 */
@Composable
fun renderBody(
    kojiState: IntState,
    kojiType: State<Koji.Type>,
    visible: State<Boolean>,
    handler: StateChangeHandler,
    modifier: Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // The compact flag removes the koji's top padding and switches the counter to the smaller
        // text style.
        val isCompact = isCompact(LocalConfiguration.current)
        // The koji gets zIndex 1, so it draws above the counter that AnimatedVisibility places
        // later in the same Box.
        EndstateKojiScreen(
            kojiType,
            Modifier
                .padding(top = if (isCompact) 0.dp else 16.dp)
                .size(KojiSize)
                .zIndex(1f),
            handler
        )
        // The counter overlaps the lower part of the koji
        AnimatedVisibility(
            visible = visible.value,
            modifier = Modifier.padding(top = KojiSize - 96.dp),
            enter = fadeIn(tween(delayMillis = 250)),
            exit = fadeOut(tween())
        ) {
            // Fades in 250 ms after visible turns true, and fades out with the default tween.
            Text(
                text = kojiState.intValue.toString(),
                style = if (isCompact) LocalAppTypography.current.bodySmall else LocalAppTypography.current.bodyMedium
            )
        }
    }
}

@Composable
fun renderStreakMessage(
    streak: Streak,
    contentType: Exercise.ContentType,
    significance: ExerciseSignificance?,
    message: String?,
    colorPalette: PaletteColor,
    handler: StreakHandler?,
    onContinue: (Exercise.ContentType) -> Unit
) {
    // Starts false and is set only by the first message-card click, which hides the koji through
    // visible = !showPremium.
    var showPremium by remember { mutableStateOf(false) }
    // A first exercise, whether from the new-user flow or not, takes precedence over any record
    // state and any streak length.
    val streakMessage = if (significance == ExerciseSignificance.FirstFromNux || significance == ExerciseSignificance.First) {
        stringResource(R.string.streak_message_first)
    } else {
        // A non-null record state replaces the length milestones entirely, so a new record on day
        // 7 shows the record message, not a day-7 one.
        val record = streak.recordState
        if (record == null) {
            // Only the listed lengths have their own messages. Any other length, such as 2 or 45,
            // falls to the generic streak message.
            when (streak.length) {
                // Length 1 with a count of zero or less is treated like a first streak. Otherwise
                // one of five day-1 variants is picked through rememberRandomItem.
                1 -> if (streak.count <= 0) stringResource(R.string.streak_message_first) else rememberRandomItem(
                    stringResource(R.string.streak_message_day_1_a),
                    stringResource(R.string.streak_message_day_1_b),
                    stringResource(R.string.streak_message_day_1_c),
                    stringResource(R.string.streak_message_day_1_d),
                    stringResource(R.string.streak_message_day_1_e)
                )

                3 -> rememberRandomItem(
                    stringResource(R.string.streak_message_day_3_a),
                    stringResource(R.string.streak_message_day_3_b),
                    stringResource(R.string.streak_message_day_3_c),
                    stringResource(R.string.streak_message_day_3_d)
                )

                7 -> rememberRandomItem(
                    stringResource(R.string.streak_message_day_7_a),
                    stringResource(R.string.streak_message_day_7_b),
                    stringResource(R.string.streak_message_day_7_c)
                )

                10 -> rememberRandomItem(
                    stringResource(R.string.streak_message_day_10_a),
                    stringResource(R.string.streak_message_day_10_b),
                    stringResource(R.string.streak_message_day_10_c)
                )

                14 -> rememberRandomItem(stringResource(R.string.streak_message_day_14_a), stringResource(R.string.streak_message_day_14_b))
                20 -> rememberRandomItem(stringResource(R.string.streak_message_day_20_a), stringResource(R.string.streak_message_day_20_b))
                30 -> rememberRandomItem(stringResource(R.string.streak_message_day_30_a), stringResource(R.string.streak_message_day_30_b))
                50 -> stringResource(R.string.streak_message_day_50)
                75 -> stringResource(R.string.streak_message_day_75)
                100 -> rememberRandomItem(stringResource(R.string.streak_message_day_100_a), stringResource(R.string.streak_message_day_100_b))
                // Lengths 150, 250 and 300 use the length-based title instead of a fixed string.
                150 -> streakLengthMessage(streak.length)
                200 -> stringResource(R.string.streak_message_day_200)
                250 -> streakLengthMessage(streak.length)
                300 -> streakLengthMessage(streak.length)
                365 -> rememberRandomItem(stringResource(R.string.streak_message_day_365_a), stringResource(R.string.streak_message_day_365_b))
                400 -> stringResource(R.string.streak_message_day_400)
                // When message is non-null it is formatted into the day-500 string. Otherwise the
                // length-based title is used.
                500 -> message?.let { stringResource(R.string.streak_message_day_500, it) }
                    ?: streakLengthMessage(streak.length)

                600 -> stringResource(R.string.streak_message_day_600)
                else -> stringResource(R.string.streak_message_other)
            }
        } else {
            // This when is an expression with no else branch, so its three branches cover every
            // RecordState value.
            when (record) {
                Streak.RecordState.RECORD_MATCHED -> stringResource(R.string.streak_message_record_matched)
                Streak.RecordState.NEW_RECORD -> stringResource(R.string.streak_message_new_record)
                Streak.RecordState.RECORD_EXCEEDED_DOUBLE -> stringResource(R.string.streak_message_record_doubled)
            }
        }
    }

    // Clicking the card reports the chosen message to the handler when one is given. The lambda is
    // remembered and rebuilt only when the message or the handler changes.
    CardPrimary(
        modifier = Modifier.systemBarsPadding(),
        onClick = remember(streakMessage, handler) { { handler?.onMessageClick(streakMessage) } }
    ) {
        renderMessageCard(
            streak = streak,
            text = streakMessage,
            visible = !showPremium,
            colorPalette = colorPalette,
            onClick = {
                if (!showPremium) {
                    // The flag is set before onContinue runs, and the guard above it means
                    // repeated clicks call onContinue only once.
                    showPremium = true
                    onContinue(contentType)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun renderMessageCard(
    streak: Streak,
    text: String,
    visible: Boolean,
    colorPalette: PaletteColor,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Wrapping onClick in an updated state lets the remembered StateChangeHandler reach the latest
    // callback without being rebuilt.
    val onClickState = rememberUpdatedState(onClick)
    // Keyed on visible and colorPalette, so a change to either resets the koji to a new Idle type
    // with its animation skipped.
    val kojiType = remember(visible, colorPalette) {
        mutableStateOf<Koji.Type>(Koji.Type.Idle(visible, colorPalette = colorPalette, skipAnimation = true))
    }
    val messageShown = remember { mutableStateOf(false) }
    // Not keyed on the streak, so once shown the counter keeps its visibility when the streak
    // changes.
    val showCounter = remember { mutableStateOf(false) }
    // The counter starts one below the reached length
    val streakCount = remember(streak) { mutableIntStateOf(streak.length - 1) }

    // Previews show the message right away
    val messageVisible = messageShown.value || LocalInspectionMode.current
    // When messageVisible turns true, the alpha goes from 0 to 1 over 500 ms after a 550 ms delay.
    // The result is exposed as a FloatState so it can be read inside graphicsLayer.
    val messageAlpha = animateFloatAsState(
        targetValue = if (messageVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 500, delayMillis = 550),
        label = "Message Alpha"
    ).asFloatState()

    // The current day starts out pending
    val days = remember(streak) {
        // Only the current day is replaced by its pending form. All other days keep their state.
        mutableStateOf(streak.days.map { day -> if (day.isCurrent) day.toPending() else day })
    }
    val scope = rememberCoroutineScope()
    // A new kojiType, streakCount, messageAlpha or days object rebuilds the bundle and its
    // StateChangeHandler. showCounter and scope are captured but are not keys.
    val animationState = remember(kojiType, streakCount, messageAlpha, days) {
        StreakAnimationValues(
            kojiType,
            streakCount,
            showCounter,
            messageAlpha,
            days,
            StateChangeHandler(showCounter, scope, kojiType, onClickState, messageShown, streakCount, streak, days)
        )
    }

    val isCompact = isCompact(LocalConfiguration.current)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(if (isCompact) 16.dp else 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // renderBody gets the animation state objects, and it receives the StateChangeHandler as
        // the koji screen's handler.
        renderBody(
            animationState.currentLength,
            animationState.kojiType,
            animationState.showCounter,
            animationState.onKojiStateChanged,
            Modifier.fillMaxWidth()
        )
        // The message shares messageAlpha with the day row, so both fade in together.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .limitWidth(MessageMaxWidth)
                .graphicsLayer { alpha = animationState.messageAlpha.floatValue },
            textAlign = TextAlign.Center,
            style = if (isCompact) LocalAppTypography.current.bodySmall else LocalAppTypography.current.bodyMedium
        )
        // Takes the column's remaining height, capped at 88 dp when compact and 120 dp otherwise.
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(max = 56.dp + (if (isCompact) 32.dp else 64.dp))
                .padding(bottom = if (isCompact) 16.dp else 32.dp)
                .graphicsLayer { alpha = animationState.messageAlpha.floatValue },
            contentAlignment = Alignment.Center
        ) {
            // Shows the calendar state's current value as a small week row, limited to 228 dp
            // wide.
            StreakDays(animationState.calendar.value, Modifier.limitWidth(228.dp), StreakDaysSize.Small)
        }
    }
}
