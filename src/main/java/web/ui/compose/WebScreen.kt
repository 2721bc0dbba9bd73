/*
 * Wraps WebScreenContent in screen tracking. The tracked "url" property is the address with its
 * query and fragment removed, so parameters are not recorded.
 */
package web.ui.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.destinations.WebScreenDestination
import app.ui.extensions.provideScreenTracking
import app.navigation.Navigator
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Composable
fun WebScreen(
  navigator: Navigator,
  navController: NavController,
  viewModel: WebViewModel = hiltViewModel(),
  url: String
) : Unit {
  // Without query params nor fragment
  val urlNoFragmentNorQuery = url
    .toHttpUrlOrNull()
    ?.newBuilder()
    ?.query(query = null)
    ?.fragment(fragment = null)
    ?.build()
    ?.toString()

  provideScreenTracking(
    screen = WebScreenDestination,
    properties =
    buildMap<String, String> {
      urlNoFragmentNorQuery?.let { put(key = "url", value = it) }
    },
    content = { WebScreenContent(url, viewModel, navigator, navController) }
  )
}
