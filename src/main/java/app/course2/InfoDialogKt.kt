/*
 * Builds the next-course announcement: a muted heading and divider, the course name and intro
 * centered below, and a full-width button whose label and style switch on isUnlocked. The button
 * hands its click straight to onClickContinue without checking the lock state.
 */
package app.course2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.ButtonStyle
import app.ui.components.Button as textButton
import app.theme.TypographyDefaults.localTextStyles
import courses.icp.state.NextCourseInfo
import org.jalmeza.android.R

@Composable
internal fun InfoDialogContent(info: NextCourseInfo, isUnlocked: Boolean, onClickContinue: () -> Unit, modifier: Modifier) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        // The heading uses onSurface at 38% alpha, dimmer than the 60% intro text below.
        Text(
            text = stringResource(R.string.courses_completion_announcement_anp),
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            fontWeight = FontWeight.SemiBold,
            style = localTextStyles.current.bodySmall,
        )
        // Padding comes before fillMaxWidth, so only the top gets 8dp and the divider spans the
        // column.
        HorizontalDivider(Modifier
                .padding(top = 8.dp)
                .fillMaxWidth())
        Text(
            text = info.courseName,
            modifier = Modifier.padding(top = 40.dp),
            textAlign = TextAlign.Center,
            style = localTextStyles.current.headerSmall,
        )
        // A null intro becomes an empty string, so the Text still takes up its 16dp top padding.
        Text(
            text = info.courseIntroText.orEmpty(),
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = localTextStyles.current.bodyMedium,
        )
        // Unlocked picks one label and a tint from the next course's resolved palette; locked
        // picks another label and the secondary style; either way the button fills the width and
        // is at least 56dp tall.
        textButton(
            text = stringResource(if (isUnlocked) R.string.dashboard_view_course_text_gra else R.string.course_locked_button_open_next_course_amx),
            style = if (isUnlocked) ButtonStyle.Tinted(info.colorPalette.resolveColor(), false) else ButtonStyle.Secondary(false),
            onClick = onClickContinue,
            modifier = Modifier
                .padding(vertical = 24.dp)
                .defaultMinSize(minHeight = 56.dp)
                .fillMaxWidth(),
        )
    }
}
