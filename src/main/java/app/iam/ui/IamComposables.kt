/*
 * Builds the in-app message bottom sheet in Compose. IamScreen maps each Prompt kind to title,
 * message, button label, top content and click action, and hands them to IamCard. IamCard stacks
 * that content slot, the title/subtitle block and a full-width button. IamNavigatorHost wraps
 * IamScreenContent in screen tracking for the bottom-sheet destination. IamImageOrTitle picks the
 * top visual: a Rive animation when an asset is given, else an image.
 */
package app.iam.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import org.jalmeza.android.R
import app.navigation.Navigator
import app.navigation.destinations.IamBottomSheetDestination
import app.prompt.Prompt
import app.rive.compose.RiveFileAnimation
import app.ui.components.ImageComponents.imageWithPlaceholder as ImageWithPlaceholder
import app.ui.extensions.provideScreenTracking
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography

/**
 * Both branches render the same IamCard layout, so only the strings, the top content and the
 * action passed to onAction differ between prompt kinds.
 */
@Composable
fun IamScreen(
    prompt: Prompt,
    onAction: (IamAction?) -> Unit,
) {
    when (prompt) {
        // For the permission prompt the only button sends PromptNotifications: pressing it asks
        // for the permission, and the answer closes the sheet.
        Prompt.NotificationPermission -> {
            IamCard(
                title = stringResource(R.string.activate_notifications),
                message = stringResource(R.string.notifications_alert_users),
                buttonText = stringResource(R.string.activate_notifications),
                content = { NotificationPermissionImage() },
                onClick = { onAction(IamAction.PromptNotifications) },
            )
        }

        is Prompt.Remote -> {
            // The remote prompt's ctaAction is handed to onAction unchanged, and onAction's
            // parameter type accepts null.
            IamCard(
                title = prompt.title,
                message = prompt.subTitle,
                buttonText = prompt.ctaLabel,
                content = { iamContent(prompt) },
                onClick = { onAction(prompt.ctaAction) },
            )
        }
    }
}

/**
 * When no viewModel is passed, hiltViewModel() supplies one from the current ViewModelStoreOwner;
 * callers can inject their own instead.
 */
@Composable
fun IamNavigatorHost(
    navigator: Navigator,
    viewModel: IamViewModel = hiltViewModel(),
) {
    provideScreenTracking(screen = IamBottomSheetDestination) {
        IamScreenContent(navigator = navigator, viewModel = viewModel)
    }
}

@Composable
fun IamCard(
    title: String,
    message: String?,
    buttonText: String,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The navigation-bar inset is applied after the fixed paddings, so the button stays clear of
    // the system navigation bar. spacedBy puts 24dp between the content, the text block and the
    // button.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 8.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()

        IamTitleSubtitle(
            title = title,
            subtitle = message,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        // The colours are swapped (onSurface container, surface text) so the button contrasts with
        // the sheet. The 48dp minimum height keeps a usable touch target.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.onSurface,
                contentColor = MaterialTheme.colorScheme.surface,
            ),
            onClick = { onClick() },
        ) {
            Text(text = buttonText)
        }
    }
}

@Composable
fun IamTitleSubtitle(
    title: String,
    subtitle: String?,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headerSmall,
        )
        // With a null subtitle only the title is drawn, and the 16dp gap is not added.
        subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                color = LocalContentColor.current.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyMedium,
            )
        }
    }
}

@Composable
fun IamImageOrTitle(
    title: String?,
    riveAsset: Prompt.Remote.RiveAsset?,
    modifier: Modifier,
) {
    // riveAsset takes priority over title. If both are null, nothing is drawn. Without a Rive
    // asset, the title string is used as the image asset.
    if (riveAsset != null) {
        RiveFileAnimation(
            file = riveAsset.file,
            artboard = riveAsset.artboard,
            stateMachine = riveAsset.stateMachine,
            modifier = modifier,
        ) {
            iamTitle(title)
        }
    } else if (title != null) {
        ImageWithPlaceholder(
            asset = title,
            modifier = modifier,
        )
    }
}
