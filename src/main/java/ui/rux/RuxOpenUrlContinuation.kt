/*
 * Opens a URL as a deep link through navigateSafely, with nav options that pop the current Rux
 * route inclusively so Back skips it.
 */
package ui.rux

import app.ui.extensions.navigateSafely
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions

suspend fun openUrl(url: String, navController: NavController, viewModel: RuxViewModel) {
    val options = navOptions(RuxPopUpToRoute(viewModel))
    navController.navigateSafely(
        Uri.parse(url),
        "RuxScreen",
        navOptions = options,
    )
}
