package mivero.header

import android.icu.text.NumberFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.startup.User
import content.access.EndstateHolder

/**
 * Written from its caller (MiveRoScreen): the course landing's header, the course title (smaller
 * once collapsed), the user's streak (opens [onReview]), and its actions: practice, the web
 * course, and the onboarding lesson while it is under way.
 */
@Composable
fun MiveRoHeader(
    title: String,
    progress: User.Stats,
    endstateState: EndstateHolder,
    isPremium: Boolean,
    isNuxActive: Boolean,
    slug: String,
    isCollapsed: Boolean,
    modifier: Modifier,
    onNux: () -> Unit,
    onPractice: () -> Unit,
    onReview: () -> Unit,
    onDesktopOnly: () -> Unit,
) {
    Column(modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                title,
                style = if (isCollapsed) MaterialTheme.typography.titleMedium else MaterialTheme.typography.headlineSmall,
                modifier = Modifier.weight(1f),
            )
            // Grouped in the default locale, as the first commit's streak badge formats the length (StreakComponents.kt:51,67).
            val formatter = remember { NumberFormat.getInstance() }
            Text(formatter.format(progress.streak.length), modifier = Modifier.clickable(role = Role.Button, onClick = onReview))
        }
        // A metered account whose grant is used up sees no practice, unless premium.
        val canPractice = isPremium || endstateState.access?.granted != false
        Row {
            if (isNuxActive) TextButton(onClick = onNux) { Text("Start here") }
            if (canPractice) TextButton(onClick = onPractice) { Text("Practice") }
            TextButton(onClick = onDesktopOnly) { Text("/courses/$slug") }
        }
    }
}
