package app.iam.ui

import analytics.extensions.InAppMessageTagger
import analytics.extensions.PushNoteTracker
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.navigation.Navigator
import app.prompt.Prompt
import app.ui.components.ImageComponents
import app.ui.extensions.LocalScreenLoadTracer
import app.ui.extensions.rememberCleanupAction
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

// Written from their callers in IamComposables.kt; IamScreenContent's body follows its decompiled
// form (InAppMessageContent.java), iamTitle's TitleOrPlaceholder.java, iamContent's MessageContent.java.

/**
 * The sheet's body: the queue's head prompt (IamViewModel.messages) on its card. Its action opens
 * the prompt's link, asks for the notification permission (the answer, tracked as signin_iam,
 * closes the sheet), or with no link closes the sheet.
 */
@Composable
internal fun IamScreenContent(navigator: Navigator, viewModel: IamViewModel) {
    val context = LocalContext.current
    val permission = rememberCleanupAction(PushNoteTracker.EventContext.PostLoginIam) { navigator.navigateUp() }
    val prompt = viewModel.messages.collectAsState().value
    // Keyed on the prompt: when it changes or the sheet closes, the one shown is recorded (out of the queue).
    val shown = remember(prompt) { mutableStateOf(prompt) }
    DisposableEffect("Disposed", prompt) { IamDisposableEffect(viewModel, shown) }
    // The viewed effect (IamViewedCoroutine, kept out), keyed on the prompt: each one shown is tracked as
    // iam_viewed with its type and variant (its IamViewedEvent stands as InAppMessageTagger); with no
    // prompt to show, the sheet dismisses itself (its onMissing is the navigator).
    LaunchedEffect("IAM", prompt) { if (prompt != null) AnalyticsProviderHub.trackAction("iam_viewed", InAppMessageTagger(prompt)) else navigator.navigateUp() }
    if (prompt != null) {
        IamScreen(prompt) { action ->
            when (action) {
                is IamAction.OpenUrl -> {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
                    navigator.navigateUp()
                }
                IamAction.PromptNotifications -> permission.requestPermission()
                null -> navigator.navigateUp()
            }
        }
    }
    // The screen's content is drawn: its load tracer ends.
    LocalScreenLoadTracer.current.onLoaded()
}

/** A remote prompt's button: its link to open, or null (close) when it has none. */
internal val Prompt.Remote.ctaAction: IamAction?
    get() = ctaUrl?.let { IamAction.OpenUrl(it) }

/** A remote prompt's picture: its image or Rive animation, 132dp high. */
@Composable
internal fun iamContent(prompt: Prompt.Remote) {
    IamImageOrTitle(prompt.imageUrl, prompt.riveAsset, Modifier.height(132.dp))
}

/** Inside a prompt's animation: the image at [title] (the image url), or a spinner while there is none. */
@Composable
internal fun iamTitle(title: String?, modifier: Modifier = Modifier) {
    if (title != null) {
        ImageComponents.imageWithPlaceholder(title, modifier)
    } else {
        CircularProgressIndicator(modifier)
    }
}

/** The permission prompt's picture (its art isn't in the tree: a plain rounded shape). */
@Composable
internal fun NotificationPermissionImage() {
    Box(Modifier.size(132.dp).background(MaterialTheme.colorScheme.primary, RoundedCornerShape(24.dp)))
}
