package app.endstate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lesson.state.Exercise
import app.lesson.state.ExerciseSignificance
import app.theme.PaletteColor
import app.theme.TypographyDefaults
import content.access.MeteredContent
import device.isCompact
import endstate.EndstateContent
import endstate2.EndstateAction
import org.jalmeza.android.R

// Written from their one caller, PageTransitionContent: the end-state pages that are in no file of
// the tree, each in its plainest working form. Each reports that it was viewed once, shows what it
// is handed and calls its callbacks from its buttons. (The streak page is the tree's own,
// renderStreakMessage in StreakMessages.kt.)

@Composable
private fun PlainPage(onViewed: () -> Unit, content: @Composable () -> Unit) {
    LaunchedEffect(Unit) { onViewed() }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

@Composable
internal fun StreakGoalEndstateScreen(
    exerciseSignificance: ExerciseSignificance?,
    onViewed: () -> Unit,
    onContinue: (Int) -> Unit,
    onSelectGoalLength: (Int) -> Unit,
    onViewedIntro: () -> Unit,
    onContinueIntro: () -> Unit,
) {
    PlainPage(onViewed = { onViewedIntro(); onViewed() }) {
        listOf(7, 14, 30).forEach { days ->
            Button(onClick = { onContinueIntro(); onSelectGoalLength(days); onContinue(days) }) {
                Text(stringResource(R.string.coach_goal_end_state_title, days.toString()))
            }
        }
    }
}

@Composable
internal fun InfoEndstatePage(onViewed: () -> Unit, onContinue: () -> Unit) {
    EndstateScaffold(Modifier.fillMaxSize(), onViewed) {
        // As the first commit's CelebrationSections.showTitleWithSubtitle: centred, the subtitle in the body style
        // (the compact one on a compact screen) at 60% of the surface text colour.
        val compact = isCompact(LocalConfiguration.current)
        // The texts stand over Got it at the page's foot, as the first commit's page gives its message column the height
        // left above the button and puts the texts at its end (EndstateMessageContent.kt:22-23,32-38).
        Spacer(Modifier.weight(1f))
        Text(stringResource(R.string.freeze_streak_prompt_title), textAlign = TextAlign.Center)
        Text(
            stringResource(R.string.freeze_streak_prompt_message),
            // 24 above Got it, as the first commit's page pads its message's column at the foot (EndstateMessageContent.kt:25).
            Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = if (compact) TypographyDefaults.localTextStyles.current.bodySmall else TypographyDefaults.localTextStyles.current.bodyMedium,
        )
        // The page's one action, as the first commit's info page draws it (EndstateMessageContent.kt:45-54): through EndstateContent,
        // the primary raised button across the page, at least 48 dp tall.
        EndstateContent(EndstateAction.Button(text = stringResource(R.string.got_it), onClick = onContinue), scrollState = rememberScrollState())
    }
}

@Composable
internal fun PushNotificationsPage(
    onViewed: () -> Unit,
    onPushNotificationResult: (Boolean) -> Unit,
    onClickMaybeLater: () -> Unit,
) {
    EndstateScaffold(Modifier.fillMaxSize(), onViewed) {
        // The header as the first commit's EndstateHeader (EndstateScreen.kt) draws it: the headline in the header style,
        // the explanation in the body style, in the title's colour at 60% alpha.
        val titleColor = MaterialTheme.colorScheme.onSurface
        Text(stringResource(R.string.push_hero_headline), color = titleColor, textAlign = TextAlign.Center, style = TypographyDefaults.localTextStyles.current.headerLarge)
        // 32 above the buttons, as the first commit's push page pads the header's column (EndstatePageContent2.kt:31).
        Text(stringResource(R.string.push_hero_explanation), Modifier.padding(bottom = 16.dp), color = titleColor.copy(alpha = 0.6f), textAlign = TextAlign.Center, style = TypographyDefaults.localTextStyles.current.bodyMedium)
        // Continue and Skip across the page, as the first commit's push page hands both to EndstateContent (EndstatePageContent2.kt:58-70).
        EndstateContent(
            EndstateAction.Button(text = stringResource(R.string.continue_button), onClick = { onPushNotificationResult(true) }),
            EndstateAction.Button(text = stringResource(R.string.skip_button), onClick = onClickMaybeLater),
            rememberScrollState(),
        )
    }
}

@Composable
internal fun ChapterCelebrationPage(
    courseTitle: String,
    chapterNumber: Int,
    courseChapters: Int,
    freeContentAvailable: Boolean,
    colorPalette: PaletteColor,
    isCourseComplete: Boolean,
    isCombinedEndstate: Boolean,
    isUserPremium: Boolean,
    onViewed: () -> Unit,
    onContinue: () -> Unit,
) {
    EndstateScaffold(Modifier.fillMaxSize(), onViewed) {
        // Centred, as the first commit's chapter message (CourseCompleteScreens.kt:227-230,254-257) draws its texts.
        Text(courseTitle, textAlign = TextAlign.Center)
        Text(stringResource(if (isCourseComplete) R.string.endstate_quiz_complete else R.string.endstate_chapter_finished), textAlign = TextAlign.Center)
        Text("$chapterNumber / $courseChapters", textAlign = TextAlign.Center)
        // Continue across the page, as the first commit's chapter page hands it to the end state's footer (EndstateButtonPage.kt:71-75).
        EndstateContent(EndstateAction.Button(text = stringResource(R.string.btn_continue), onClick = onContinue), scrollState = rememberScrollState())
    }
}

@Composable
internal fun ContentMeteringPremiumNudgePage(
    content: MeteredContent,
    onViewed: () -> Unit,
    onGoPremium: () -> Unit,
    onContinueLimited: () -> Unit,
) {
    PlainPage(onViewed = onViewed) {
        Text(content.title)
        content.items.forEach { item ->
            val onClick = if (item.source == MeteredContent.Item.Source.PAYWALL) onGoPremium else onContinueLimited
            Button(onClick = onClick) { Text(item.title) }
            Text(item.subtitle)
        }
    }
}
