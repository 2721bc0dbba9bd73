/*
 * Shows a full-width banner asking the user to allow notifications: an illustration and a title on
 * the left and an allow button on the right, centred within a content width capped at 460dp. The
 * background is shade 100 of the given palette's resolved colour. A tap logs a click event with
 * PushNoteTracker and then calls the caller's callback. A view event is logged once when the
 * banner enters composition.
 */
package app.notifications2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import analytics.extensions.PushNoteTracker
import app.ui.components.Button as TextButton
import app.button.ButtonStyle.Secondary as SecondaryStyle
import app.icons.Illustrations
import app.icons.PhoneNotification
import app.theme.TypographyDefaults.localTextStyles as LocalTypography
import app.theme.PaletteColor
import app.ui.extensions.maxContentWidth
import org.jalmeza.android.R

@Composable
fun PushNotificationBanner(
    palette: PaletteColor,
    onAllowNotificationsClicked: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier and the background come before statusBarsPadding, so the colour also
    // fills the area behind the status bar while the content sits below it. The horizontal and
    // vertical padding and the 64dp minimum height apply inside that inset.
    Box(
        modifier =
            (
                modifier.background(color = palette.resolveColor().colorAt(100), shape = RectangleShape)
            ).statusBarsPadding()
                .padding(
                    horizontal = 24.dp,
                    vertical = 4.dp,
                )
                .defaultMinSize(minHeight = 64.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.maxContentWidth(460.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the illustration and title the width left over after the button is
            // measured, so a long title shrinks this row rather than the button.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    imageVector = Illustrations.PhoneNotification,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
                // This start padding adds to the row's 8dp spacing, so the gap between the image
                // and the title is 16dp.
                Text(
                    text = stringResource(R.string.notification_prompt_banner_title),
                    modifier = Modifier.padding(start = 8.dp),
                    style = LocalTypography.current.headerXSmall.copy(textAlign = TextAlign.Center),
                )
            }
            // The click event is logged before onAllowNotificationsClicked runs, so it is recorded
            // even if the callback navigates away or removes the banner.
            TextButton(
                text = stringResource(R.string.messaging_permission_allow_button),
                SecondaryStyle(true),
                onClick = {
                    PushNoteTracker.nudgeClicked(PushNoteTracker.EventContext.MiveRoBanner)
                    onAllowNotificationsClicked()
                },
                modifier = Modifier.height(40.dp),
            )
        }
    }
    // The constant key means the view event runs once for each time the banner enters composition,
    // not on every recomposition.
    LaunchedEffect("Viewed") {
        PushNoteTracker.nudgeViewed(PushNoteTracker.EventContext.MiveRoBanner)
    }
}
