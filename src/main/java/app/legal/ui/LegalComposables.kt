/*
 * Builds the legal settings screen from three layers. LegalSettingsScreen binds the navigator to
 * two callbacks, ClosableLegalContent draws a header with a close button over the link list, and
 * LegalLinks turns each row's tap into a fixed page path passed to onLink. Only
 * LegalSettingsScreen touches navigation, so the lower two can be driven by any caller's
 * callbacks.
 */
package app.legal.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.LegalSettingsDestination
import app.navigation.destinations.WebScreenDestination
import app.ui.components.NavButton
import app.ui.components.NavIconType
import app.ui.extensions.CompositionLocals
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.jalmeza.android.R

/**
 * The legal settings screen: back and close pop the navigator; a link opens its page on the
 * current server in the web screen (the path that TermsLinkAction, TermsFeesAction and
 * PrivacyPolicyAction name; the first commit hands a navigator's callback, as the paywall's links do).
 */
@Composable
fun LegalSettingsScreen(navigator: DestinationsNavigator) {
    CompositionLocals.provideScreenTracking(LegalSettingsDestination) {
        // System back pops the stack just as the close button does, so both exits leave the screen
        // the same way.
        BackHandler { navigator.popBackStack() }
        ClosableLegalContent(
            onClose = { navigator.popBackStack() },
            onLink = { path -> navigator.navigate(WebScreenDestination(path)) },
        )
        // Runs inside the tracked content after the screen's content is emitted, so the load
        // tracer is told the screen has loaded on each pass through this block.
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

/**
 * Holds no state of its own: closing and link handling are left entirely to the caller.
 */
@Composable
fun ClosableLegalContent(onClose: () -> Unit, onLink: (String) -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column {
            Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                NavButton(navIconType = NavIconType.Close, onClick = onClose)
                Text(stringResource(R.string.legal), style = MaterialTheme.typography.titleLarge)
            }
            LegalLinks(Modifier.fillMaxWidth(), onLink)
        }
    }
}

@Composable
fun LegalLinks(modifier: Modifier, onLink: (String) -> Unit) {
    Column(modifier) {
        // Each path is relative; the payment terms are the fees anchor on the same terms page, so
        // both open one page.
        LegalLink(stringResource(R.string.terms_of_use)) { onLink("terms-of-use") }
        HorizontalDivider()
        LegalLink(stringResource(R.string.payment_terms)) { onLink("terms-of-use#tou-fees") }
        HorizontalDivider()
        LegalLink(stringResource(R.string.privacy_policy)) { onLink("privacy_policy") }
    }
}

@Composable
private fun LegalLink(title: String, onClick: () -> Unit) {
    // The click is set on the whole list item, so the full row is the tap target, not just the
    // text.
    ListItem(headlineContent = { Text(title) }, modifier = Modifier.clickable(onClick = onClick))
}
