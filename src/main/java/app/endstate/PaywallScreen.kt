/*
 * Chooses what the endstate route shows from its load status: a spinner while loading, a single
 * navigate-up on error, and the page flow once pages are ready. In the ready case it gives
 * showPages callbacks that launch work in the given coroutine scope. Finishing the flow leads to
 * ScreenEffect, and a subscription result leads to EndstateNextLessonEffect.
 */
package app.endstate

import app.theme.PaletteColor
import app.theme.neutral
import app.navigation.Navigator
import app.subscription2.SubscriptionManager
import endstate2.EndstateStatus
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaywallScreen(
  val colorPalette: PaletteColor,
  val pageNavigator: Navigator,
  val viewModel: EndstateViewModel,
  val coroutineScope: CoroutineScope,
  val context: Context,
  val webLinkState: State<String?>,
  val pageIndexState: State<Int>
) {
  @Composable
  operator fun invoke(state: EndstateStatus) {
    when (state) {
      EndstateStatus.LoadingStatus -> {
        CircularProgressIndicator(
          modifier = Modifier.fillMaxSize().wrapContentSize().size(96.dp),
          color = colorPalette.resolveColor().colorAt(500),
          strokeWidth = 12.dp,
          trackColor = MaterialTheme.colorScheme.neutral.shade(100)
        )
      }
      EndstateStatus.ErrorStatus -> {
        // This navigation runs once as an effect while the status stays ErrorStatus, not on each
        // recomposition.
        LaunchedEffect(Unit) {
          pageNavigator.navigateUp()
        }
      }
      is EndstateStatus.ReadyStatus -> {
        // The value is read during composition, so a change to pageIndexState recomposes this
        // screen and reaches showPages as its pageIndex.
        val nextLessonNo: Int = pageIndexState.value
        val subscriptionManager: SubscriptionManager = viewModel.subscriptionManager
        showPages(
          state.pages,
          colorPalette,
          nextLessonNo,
          subscriptionManager,
          lambda@{
            // A new lambda is made on each recomposition. It launches ScreenEffect in the outer
            // coroutineScope, so that work is tied to that scope rather than to the page flow.
            coroutineScope.launch { ScreenEffect(viewModel, pageNavigator).run() }
          },
          remember(coroutineScope, viewModel, pageNavigator) {
            SubscriptionHandler(coroutineScope, viewModel, pageNavigator)
          },
          remember(context, webLinkState) {
            WebLinkOpener(context, webLinkState)
          }
        )
      }
    }
  }
}
