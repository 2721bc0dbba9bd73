package web.ui.compose

import android.net.Uri
import androidx.navigation.NavController
import extensions.navigateSafely

class WebScreenUriHandler(
  private val navController: NavController,
  private val url: String,
  private val viewModel: WebViewModel
) : suspend (Uri) -> Unit {
  override suspend fun invoke(uri: Uri) {
    // canGoBack is read when each URI arrives, not when the handler is built.
    navController.navigateSafely(uri, url, viewModel.preferences.canGoBack.value)
  }
}
