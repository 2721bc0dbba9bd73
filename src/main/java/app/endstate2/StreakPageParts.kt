package app.endstate2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.Streak
import kotlinx.coroutines.CoroutineScope

// Written from their callers, the streak page (StreakMessages) and its Koji state handler
// (StateChangeHandler).

/** The widest the streak page's message runs. */
internal val MessageMaxWidth = 320.dp

/** The streak page's card: the whole page, clickable. */
@Composable
internal fun CardPrimary(modifier: Modifier, onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Card(onClick = onClick, modifier = modifier, content = content)
}

/**
 * The compiled lambdas StateChangeHandler launches when the Koji reaches the streak: both run the
 * streak page's animation (StreakAnimationEffect1.kt), which shows the message, runs the counter up
 * to the streak's length and then marks today done.
 */
internal fun ShowStreakTask(
    showPremium: MutableState<Boolean>,
    repository: MutableIntState,
    preferences: Streak,
    dismissed: MutableState<List<Streak.Day>>,
): suspend CoroutineScope.() -> Unit = { StreakAnimationEffect(showPremium, repository, preferences, dismissed) }

internal fun ChapterCelebrationAnimationEvent(
    showPremium: MutableState<Boolean>,
    repository: MutableIntState,
    preferences: Streak,
    dismissed: MutableState<List<Streak.Day>>,
): suspend CoroutineScope.() -> Unit = { StreakAnimationEffect(showPremium, repository, preferences, dismissed) }
