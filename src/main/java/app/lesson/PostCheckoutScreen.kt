/*
 * Builds the post-checkout screen, whose route goes back once the view model's loading state is
 * Loaded. The layout shows an illustration, a message and a continue button. The message and
 * button start hidden. After eight seconds a flag flips, an animated float moves from 0 to 1, and
 * graphics layers read it to fade the message and to fade and slide up the button. Viewing and
 * continuing are each reported to the analytics hub.
 */
package app.lesson

import analytics.extensions.PostCheckoutStepProperties
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.Navigator
import app.navigation.destinations.PostCheckoutScreenDestination
import app.theme.TypographyDefaults
import app.ui.components.Button
import app.button.ButtonStyle
import app.ui.extensions.CompositionLocals
import app.ui.extensions.ScreenPaddingSpec
import app.ui.extensions.screenPadding
import app.ui.illustration.PostCheckoutIllustration
import app.ui.sizing.ContentWidths
import app.ui.sizing.limitWidth
import org.jalmeza.android.R
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

@Composable
fun PostCheckoutRoute(
    navigator: Navigator,
    viewModel: PostCheckoutViewModel = viewModel(),
) {
    CompositionLocals.provideScreenTracking(PostCheckoutScreenDestination) {
        val state = viewModel.state
        // Keyed on the current state value, so the check reruns each time the state changes and
        // navigates back as soon as it becomes Loaded.
        LaunchedEffect(state.value) {
            CheckoutStateCoroutine(navigator, state)
        }
        PostCheckoutLayout(
            productName = viewModel.productName,
            trialLength = viewModel.trialLength,
            onContinue = viewModel::onContinue,
        )
        // Reports the screen as loaded each time this content composes, after the layout has been
        // emitted.
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

@Composable
fun PostCheckoutLayout(
    productName: String?,
    trialLength: Int?,
    onContinue: () -> Unit,
) {
    // Previews show the content right away instead of waiting for the reveal.
    val inspectionMode = LocalInspectionMode.current
    val showCheckoutContent = remember { mutableStateOf(inspectionMode) }
    // Animates toward 1 once the flag is true; in a preview the target is already 1, so it starts
    // there.
    val messageVisibility = animateFloatAsState(
        if (showCheckoutContent.value) 1f else 0f,
        label = "Message & Button Visibility",
    ).asFloatState()
    // Keyed on the remembered state object, so the eight-second reveal is launched once per entry
    // into composition, and leaving composition cancels the pending delay.
    LaunchedEffect(showCheckoutContent) {
        AnimationValuesCoroutine(showCheckoutContent)
    }

    // Both fields receive the same animated state, so the message and button fade in together; the
    // object is rebuilt only if that state changes.
    val values = remember(messageVisibility) {
        PostCheckoutAnimationValues(messageVisibility, messageVisibility)
    }

    Column(
        Modifier.fillMaxSize()
            .screenPadding(ScreenPaddingSpec())
            .wrapContentWidth()
            .limitWidth(ContentWidths.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(1f))
        // Square illustration, no wider than 500 dp.
        PostCheckoutIllustration(modifier = Modifier.limitWidth(500.dp).aspectRatio(1f))

        // The layer block only sets alpha, so the message fades in place and takes its full space
        // from the start.
        PostCheckoutMessage(
            productName = productName,
            trialLength = trialLength,
            modifier = Modifier.limitWidth(ContentWidths.text).padding(top = 32.dp).padding(horizontal = 24.dp).graphicsLayer(
                remember<GraphicsLayerScope.() -> Unit>(values) { { alpha = values.messageVisibility.floatValue } },
            ),
        )
        Spacer(Modifier.weight(1f))

        val continueLabel = stringResource(R.string.string_key_244)
        // Remembered per onContinue, so a new click handler is made only when the callback
        // changes; it logs the continue action before calling through.
        val onClick = remember(onContinue) { { AnalyticsProviderHub.trackAction("post_checkout_step_continue", PostCheckoutStepProperties()); onContinue() } }
        // The layer block sets alpha and shifts the button down by (1 - visibility) times its
        // height. At visibility 0.25 and a 200-pixel height it sits 150 pixels lower, and the
        // offset reaches 0 at visibility 1.
        Button(
            text = continueLabel,
            style = ButtonStyle.Primary,
            onClick = onClick,
            modifier = Modifier.navigationBarsPadding().fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp).graphicsLayer(
                remember(values) { AnimatedLayerBlock(values) },
            ),
        )
    }

    // The constant key makes this run once when the layout enters composition, not on
    // recomposition.
    LaunchedEffect("Viewed") {
        AnalyticsProviderHub.trackAction("post_checkout_step_viewed", PostCheckoutStepProperties())
    }
}

@Composable
fun PostCheckoutMessage(
    productName: String?,
    trialLength: Int?,
    modifier: Modifier,
) {
    // Stacks a header and body text 24 dp apart, centred horizontally.
    Column(modifier, Arrangement.spacedBy(24.dp), Alignment.CenterHorizontally) {
        // With a trial length the header uses the trial string, otherwise the plain one.
        Text(
            stringResource(
                if (trialLength != null) R.string.string_key_587 else R.string.string_key_586
            ),
            style = TypographyDefaults.localTextStyles.current.headerXLarge.copy(lineBreak = LineBreak.Heading),
            textAlign = TextAlign.Center,
        )
        // The trial body formats the trial length and product name, and a null product name is
        // formatted as an empty string; the text uses the current content colour with its alpha
        // set to 0.6.
        Text(
            text = if (trialLength != null) {
                stringResource(R.string.string_key_583, trialLength, productName ?: "")
            } else {
                stringResource(R.string.string_key_582, productName ?: "")
            },
            color = LocalContentColor.current.copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
            style = TypographyDefaults.localTextStyles.current.bodyLarge.copy(lineBreak = LineBreak.Paragraph),
        )
    }
}
