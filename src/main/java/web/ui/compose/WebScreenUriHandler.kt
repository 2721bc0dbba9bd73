package web.ui.compose

import android.net.Uri
import androidx.navigation.NavController
import app.ui.extensions.navigateSafely

class WebScreenUriHandler(
  private val navController: NavController,
  private val url: String,
  private val viewModel: WebViewModel
) : suspend (Uri) -> Unit {
  override suspend fun invoke(uri: Uri) {
    // isLoggedIn is read when each URI arrives, not when the handler is built.
    navigateSafely(navController, uri, url, viewModel.isLoggedIn.value)
  }
}
