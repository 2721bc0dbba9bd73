package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.extensions.getWebViewPackageInfo
import app.ui.extensions.isWebViewVersionOutdated
import kotlinx.coroutines.CoroutineScope

/**
 * AppContent's "CheckChromeVersion" effect: when the system WebView is below the minimum version and
 * the alert is due, stores its version and shows the update dialog.
 */
internal class CheckChromeVersion(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val chromeVersion: MutableState<String?>,
    private val showChromeDialog: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packageInfo = getWebViewPackageInfo(context, viewModel.store) ?: return
        // isWebViewVersionOutdated answers false when the alert is due.
        if (!isWebViewVersionOutdated(packageInfo, viewModel.store)) {
            chromeVersion.value = packageInfo.versionName
            showChromeDialog.value = true
        }
    }
}
