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

@Composable
fun renderBody(
    kojiState: IntState,
    kojiType: State<Koji.Type>,
    visible: State<Boolean>,
    handler: StateChangeHandler,
    modifier: Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        val isCompact = isCompact(LocalConfiguration.current)
        val size = KojiSize
        EndstateKojiScreen(
            kojiType,
            Modifier
                .padding(top = if (isCompact) 0.dp else 16.dp)
                .size(size)
                .zIndex(1f),
            handler
        )
        // The counter overlaps the lower part of the koji
        AnimatedVisibility(
            visible = visible.value,
            modifier = Modifier.padding(top = size - 96.dp),
            enter = fadeIn(tween(delayMillis = 250)),
            exit = fadeOut(tween())
        ) {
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
    var showPremium by remember { mutableStateOf(false) }
    // Both first-exercise significances get the same opening message, whatever the streak length
    // or record state.
    val streakMessage = if (significance == ExerciseSignificance.FirstFromNux || significance == ExerciseSignificance.First) {
        stringResource(2131886896)
    } else {
        // A record state takes priority: when one is set, the length milestones below are never
        // consulted.
        val record = streak.recordState
        if (record == null) {
            when (streak.length) {
                // A length of 1 with a count of zero or less shows the same message as a first
                // exercise; otherwise one of five variants is picked.
                1 -> if (streak.count <= 0) stringResource(2131886896) else rememberRandomItem(
                    stringResource(2131886895),
                    stringResource(2131886916),
                    stringResource(2131886790),
                    stringResource(2131886086),
                    stringResource(2131886781)
                )

                3 -> rememberRandomItem(
                    stringResource(2131886816),
                    stringResource(2131886369),
                    stringResource(2131886821),
                    stringResource(2131886401)
                )

                7 -> rememberRandomItem(
                    stringResource(2131886324),
                    stringResource(2131886490),
                    stringResource(2131886767)
                )

                10 -> rememberRandomItem(
                    stringResource(2131886876),
                    stringResource(2131886907),
                    stringResource(2131886789)
                )

                14 -> rememberRandomItem(stringResource(2131886080), stringResource(2131886839))
                20 -> rememberRandomItem(stringResource(2131886625), stringResource(2131886085))
                30 -> rememberRandomItem(stringResource(2131886081), stringResource(2131886766))
                50 -> stringResource(2131886353)
                75 -> stringResource(2131886826)
                100 -> rememberRandomItem(stringResource(2131886788), stringResource(2131886084))
                // Lengths 150, 250 and 300 use a message built from the length rather than a fixed
                // resource.
                150 -> streakLengthMessage(streak.length)
                200 -> stringResource(2131886576)
                250 -> streakLengthMessage(streak.length)
                300 -> streakLengthMessage(streak.length)
                365 -> rememberRandomItem(stringResource(2131886354), stringResource(2131886908))
                400 -> stringResource(2131886626)
                // When a message is supplied at 500 it is formatted into the resource; a null
                // message falls back to the length-based text.
                500 -> message?.let { stringResource(2131886555, it) }
                    ?: streakLengthMessage(streak.length)

                600 -> stringResource(2131886489)
                else -> stringResource(2131886787)
            }
        } else {
            when (record) {
                Streak.RecordState.RECORD_MATCHED -> stringResource(2131886910)
                Streak.RecordState.NEW_RECORD -> stringResource(2131886370)
                Streak.RecordState.RECORD_EXCEEDED_DOUBLE -> stringResource(2131886808)
            }
        }
    }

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
    // Keeps the latest click callback reachable from the state handler, which is remembered and
    // would otherwise hold the first lambda.
    val onClickState = rememberUpdatedState(onClick)
    // Recreated when visibility or palette changes, so hiding the card resets the koji to its main
    // type with the new flag.
    val kojiType = remember(visible, colorPalette) {
        mutableStateOf<Koji.Type>(Koji.Type.Idle(visible, colorPalette = colorPalette, skipAnimation = true))
    }
    val messageShown = remember { mutableStateOf(false) }
    val showCounter = remember { mutableStateOf(false) }
    // The counter starts one below the reached length
    val streakCount = remember(streak) { mutableIntStateOf(streak.length - 1) }

    // Previews show the message right away
    val messageVisible = messageShown.value || LocalInspectionMode.current
    // Fades in over 500 ms after a 550 ms delay; the same alpha drives both the message text and
    // the streak days row.
    val messageAlpha = animateFloatAsState(
        targetValue = if (messageVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 500, delayMillis = 550),
        label = "Message Alpha"
    ).asFloatState()

    // The current day starts out pending
    val days = remember(streak) {
        // Each list item is rebuilt only when the streak object changes, so the pending current
        // day survives recomposition.
        mutableStateOf(streak.days.map { day -> if (day.isCurrent) day.toPending() else day })
    }
    val scope = rememberCoroutineScope()
    // The animation state is keyed on the remembered holders, so it is rebuilt only when one of
    // those holders is replaced, not on each value change.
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
        renderBody(
            animationState.currentLength,
            animationState.kojiType,
            animationState.showCounter,
            animationState.onKojiStateChanged,
            Modifier.fillMaxWidth()
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .limitWidth(MessageMaxWidth)
                .graphicsLayer { alpha = animationState.messageAlpha.floatValue },
            textAlign = TextAlign.Center,
            style = if (isCompact) LocalAppTypography.current.bodySmall else LocalAppTypography.current.bodyMedium
        )
        // Takes the remaining height but never more than 56 dp plus 32 or 64 dp, which keeps the
        // days row from stretching on tall screens.
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(max = 56.dp + (if (isCompact) 32.dp else 64.dp))
                .padding(bottom = if (isCompact) 16.dp else 32.dp)
                .graphicsLayer { alpha = animationState.messageAlpha.floatValue },
            contentAlignment = Alignment.Center
        ) {
            StreakDays(animationState.calendar.value, Modifier.limitWidth(228.dp), StreakDaysSize.Small)
        }
    }
}
