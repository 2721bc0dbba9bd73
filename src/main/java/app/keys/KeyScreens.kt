/*
 * Shows a bottom sheet about the user's remaining keys. NavigatorScreen collects the view model's
 * endstate as Compose state and passes it to KeyBadge, so each new value recomposes the sheet, and
 * the cancel button goes back through the navigator. KeyBadge picks its title, body text and
 * countdown by whether remainingKeys is above zero. KeyIcon draws a layered vector key next to the
 * count and takes every layer's shade from one base palette chosen by the same test. A null
 * endstate leaves the sheet's column empty.
 */
package app.keys

import app.button.ButtonStyle
import app.button.textButton
import app.navigation.Navigator
import app.navigation.destinations.ContentKeysBottomSheetDestination
import app.theme.LocalTypography
import app.theme.colors
import app.theme.safe
import app.ui.extensions.drawPath
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.rememberAnnotatedStyle
import app.ui.extensions.rememberCountdownString
import app.ui.extensions.rememberFormattedAnnotatedStyle
import content.access.EndstateHolder
import icons.Icons
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Renders the sheet body for one endstate value, and every branch keys off remainingKeys. A count
 * of 3 gives the plural title and the "used" body, while 0 or a negative count gives the "none"
 * title and a body that embeds the refill countdown.
 */
@Composable
fun KeyBadge(endstate: EndstateHolder.Item?, onClick: () -> Unit) {
    // Only a spent key count needs a live countdown until the next refill
    val countdown = if (endstate != null && endstate.remainingKeys <= 0) {
        // Counts down to refillTime, and its current value is formatted into the empty-state body
        // text below.
        endstate.refillTime.rememberCountdownString()
    } else {
        // This placeholder gives both branches the same state-of-string shape, so the body text
        // can read countdown.value either way. It is only shown when the count is zero or less, so its
        // empty value is never displayed.
        remember { mutableStateOf("") }
    }
    
    Column(
        modifier = Modifier.padding(24.dp).navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null endstate the column still applies its padding and navigation-bar inset but
        // draws no icon, text or button.
        if (endstate != null) {
            KeyIcon(endstate)
            
            // Zero or less uses its own string instead of the plural form, so the "none" wording does not
            // depend on the plural rules of each locale.
            val titleText = if (endstate.remainingKeys <= 0) {
                stringResource(R.string._pages__subscriptions__key__endstate__none)
            } else {
                // The count is passed twice, once to choose the plural form and once as the format
                // argument, so counts of 1 and 5 can use different wordings while both print the
                // number.
                pluralStringResource(
                    R.plurals._pages__subscriptions__key__endstate__remaining,
                    endstate.remainingKeys,
                    endstate.remainingKeys
                )
            }
            Text(titleText, textAlign = TextAlign.Center, style = LocalTypography.current.bodyMedium)
            
            val bodyText = if (endstate.remainingKeys <= 0) {
                // The countdown string is the format argument here, so this text follows the
                // countdown's value as it changes.
                rememberFormattedAnnotatedStyle(R.string._pages__subscriptions__key__endstate__empty, countdown.value)
            } else {
                rememberAnnotatedStyle(R.string._pages__subscriptions__key__endstate__used)
            }
            Text(bodyText, textAlign = TextAlign.Center, style = LocalTypography.current.bodySmall)
            
            // The button only calls onClick, and KeyBadge does no navigation itself;
            // NavigatorScreen supplies navigateUp as that callback.
            textButton(
                text = stringResource(R.string._single__cancel),
                style = ButtonStyle.IridescentStyle,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            )
        }
    }
}

@Composable
fun NavigatorScreen(navigator: Navigator, viewModel: SubscriptionManagementViewModel = hiltViewModel()) {
    // Runs the sheet content inside screen tracking tied to ContentKeysBottomSheetDestination.
    provideScreenTracking(ContentKeysBottomSheetDestination) {
        // This delegated read recomposes the block whenever endstate emits a new value, so
        // KeyBadge always gets the latest item or null.
        val endstate by viewModel.endstate.collectAsState()
        KeyBadge(endstate, onClick = { navigator.navigateUp() })
    }
}

/**
 * Draws the count followed by a key image whose colours and opacity depend on remainingKeys; the
 * image is rebuilt from path data on each composition.
 */
@Composable
fun KeyIcon(endstate: EndstateHolder.Item, modifier: Modifier = Modifier) {
    val quantity = endstate.remainingKeys
    // A positive count takes its shades from safe, and zero or below from colors. The alpha test
    // further down uses the same threshold, so an empty state is both recoloured and faded.
    val baseColor = if (quantity > 0) {
        MaterialTheme.colorScheme.safe
    } else {
        MaterialTheme.colorScheme.colors
    }
    
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The raw count is shown, so a negative count prints with its minus sign, for example
        // "-1".
        Text(quantity.toString(), style = LocalTypography.current.overline)
        
        // The key icon is built per call because its shades follow the key count
        val builder = ImageVector.Builder(
            name = "Key3d",
            defaultWidth = 42.6.dp,
            defaultHeight = 90.dp,
            viewportWidth = 42.6f,
            viewportHeight = 90f,
        )
        
        // Paths paint in the order they are added, and later ones cover earlier ones. This
        // shade-700 outline has the same shape as the shade-500 outline added later, but sits
        // about 5.8 viewport units lower (71.539 against 65.731 at the first point), so the darker
        // copy stays visible as a lower edge.
        Icons.drawPath(
            builder = builder,
            pathData = "M30.006,71.539 L21.319,76.555 12.632,71.539V61.509L19.259,57.683V36.091L27.079,33.547 31.351,32.159V32.158L31.364,32.154 31.351,32.131V20.131L23.401,22.695 19.259,23.985V21.514,20.179L20.53,19.769 31.351,16.279V10.049C31.351,7.245 28.678,5.214 25.976,5.964L13.965,9.303C12.378,9.744 11.28,11.188 11.28,12.835V47.71L3.672,52.103C1.404,53.412 0.006,55.833 0.006,58.452V74.596C0.006,77.216 1.404,79.636 3.672,80.946L17.653,89.018C19.921,90.327 22.716,90.327 24.985,89.018L38.966,80.946C41.234,79.636 42.632,77.216 42.632,74.596V58.452C42.632,55.833 41.234,53.412 38.966,52.103L31.351,47.706V36.086L22.925,38.825V57.421L30.006,61.509Z",
            fill = SolidColor(baseColor.colorAt(700))
        )
        
        // This path and the next five fill side, bottom and inner strips in shades 600, 800 and
        // 900 over the lower outline, before the face is drawn on top.
        Icons.drawPath(
            builder = builder,
            pathData = "M0.006,61.234L0.006,74.596C0.006,77.215 1.403,79.635 3.672,80.945L5.041,81.736L5.041,61.234L0.006,61.234z",
            fill = SolidColor(baseColor.colorAt(600))
        )
        
        Icons.drawPath(
            builder = builder,
            pathData = "M27.506,72.982L21.346,76.539L21.346,89.998C22.602,89.993 23.858,89.668 24.984,89.018L27.506,87.563L27.506,72.982z",
            fill = SolidColor(baseColor.colorAt(800))
        )
        
        Icons.drawPath(
            builder = builder,
            pathData = "M30.006,65.771L30.006,71.539L27.508,72.98L27.508,87.561L38.967,80.945C41.235,79.635 42.633,77.215 42.633,74.596L42.633,65.771L30.006,65.771z",
            fill = SolidColor(baseColor.colorAt(900))
        )
        
        Icons.drawPath(
            builder = builder,
            pathData = "M11.396,50.826L11.396,62.197L12.633,62.197L12.633,61.51L19.26,57.684L19.26,50.826L11.396,50.826z",
            fill = SolidColor(baseColor.colorAt(900))
        )
        
        Icons.drawPath(
            builder = builder,
            pathData = "M15.623,9.637L15.623,21.008L19.26,21.008L19.26,20.18L20.529,19.77L31.352,16.279L31.352,10.049C31.352,9.909 31.339,9.773 31.326,9.637L15.623,9.637zM31.352,20.131L28.633,21.008L31.352,21.008L31.352,20.131z",
            fill = SolidColor(baseColor.colorAt(900))
        )
        
        Icons.drawPath(
            builder = builder,
            pathData = "M15.623,24.109L15.623,37.258L19.26,37.258L19.26,36.09L27.078,33.547L31.352,32.158L31.363,32.154L31.352,32.131L31.352,24.109L15.623,24.109zM31.352,36.086L27.746,37.258L31.352,37.258L31.352,36.086z",
            fill = SolidColor(baseColor.colorAt(900))
        )
        
        // The shade-500 face is added after the strips, so it hides them wherever the two overlap.
        Icons.drawPath(
            builder = builder,
            pathData = "M30.003,65.731 L21.316,70.747 12.629,65.731V55.701L19.256,51.875V30.283L26.129,28.047 31.348,26.351V26.35L31.361,26.346 31.348,26.323V14.323L23.413,16.882 19.256,18.177V15.706,14.371L20.527,13.961 31.348,10.471V4.241C31.348,1.437 28.675,-0.595 25.973,0.156L13.962,3.495C12.375,3.936 11.277,5.38 11.277,7.027V41.902L3.669,46.295C1.401,47.604 0.003,50.025 0.003,52.644V68.788C0.003,71.407 1.401,73.828 3.669,75.138L17.65,83.21C19.918,84.519 22.713,84.519 24.982,83.21L38.963,75.138C41.231,73.828 42.629,71.407 42.629,68.788V52.644C42.629,50.025 41.231,47.604 38.963,46.295L31.348,41.898V30.278L22.922,33.017V51.613L30.003,55.701Z",
            fill = SolidColor(baseColor.colorAt(500))
        )
        
        // The shade-400 path is added last, so it covers parts of the face and stays on top.
        Icons.drawPath(
            builder = builder,
            pathData = "M11.277,17.734 L11.277,41.902 3.67,46.295C1.401,47.605 0.004,50.025 0.004,52.645L0.004,54.164 12.629,61.453V55.701L19.256,51.875V30.283L26.129,28.047 28.055,27.422ZM31.348,30.277 L22.922,33.018V51.613L30.002,55.701V65.732L25.021,68.607 37.648,75.896 38.963,75.139C41.232,73.829 42.629,71.407 42.629,68.787L42.629,52.645C42.629,50.025 41.232,47.605 38.963,46.295L31.348,41.898Z",
            fill = SolidColor(baseColor.colorAt(400))
        )
        
        // Builds the vector once all nine paths are added.
        val key3dIcon = builder.build()
        // Keying remember on endstate keeps the same layer lambda until a different endstate
        // arrives, so graphicsLayer gets an equal block across recompositions. A remainingKeys of
        // 0 gives alpha 0.5, and 2 gives 1.
        val layerBlock: androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit = remember(endstate) {
            { alpha = if (endstate.remainingKeys > 0) 1f else 0.5f }
        }
        Image(key3dIcon, contentDescription = null, modifier = modifier.graphicsLayer(layerBlock))
    }
}
