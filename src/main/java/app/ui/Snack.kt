package app.ui

import androidx.compose.material3.SnackbarDuration

/** A message queued for the app's snackbar host. */
data class Snack(val message: String, val duration: SnackbarDuration = SnackbarDuration.Short)
