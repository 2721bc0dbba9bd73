/*
 * Disposing the owning Compose effect for a URL containing "account/settings" makes the view
 * model's session manager update the user with default metadata.
 */
package web.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import app.state.SessionManager

class AccountSettingsCallback(
  private val url: String,
  private val viewModel: WebViewModel
) : DisposableEffectResult {
  override fun dispose() {
    if (url.contains(other = "account/settings")) {
      viewModel.sessionManager.updateUser(SessionManager.UserUpdateMetadata())
    }
  }
}
