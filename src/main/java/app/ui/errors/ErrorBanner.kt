package app.ui.errors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An error to show in a banner: its message and its kind (written from its callers). */
data class ErrorState(val message: String, val kind: ErrorKind) {
    enum class ErrorKind { Error }
}

/** The banner of [error] (nothing when null); a tap on it dismisses it ([onDismiss]). */
@Composable
fun ErrorBanner(error: ErrorState?, onDismiss: () -> Unit) {
    if (error == null) return
    Text(
        text = error.message,
        color = MaterialTheme.colorScheme.onErrorContainer,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer)
            .clickable(onClick = onDismiss)
            .padding(16.dp),
    )
}
