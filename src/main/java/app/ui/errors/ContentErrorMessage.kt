/*
 * Shows why the content failed to load as a centred message in a padded column, with a retry
 * button under it that only calls onClickRetryLoad.
 */
package app.ui.errors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.settings.state.SettingsError

/**
 * Why the content could not load ([error]) and a retry button ([onClickRetryLoad]); written from
 * its caller, ContentErrors, in its plainest working form.
 */
@Composable
fun ContentErrorMessage(error: SettingsError, onClickRetryLoad: () -> Unit) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This when is used as a value with no else branch, so every SettingsError case needs a
        // branch here; a new case will not compile until it is mapped to a string.
        val message = when (error) {
            SettingsError.NO_NETWORK -> R.string.offline_unable_to_connect
        }
        Text(stringResource(message), textAlign = TextAlign.Center)
        // The button does nothing but call the callback; reloading and state changes are up to the
        // caller.
        Button(onClick = onClickRetryLoad) { Text(stringResource(R.string.retry)) }
    }
}
