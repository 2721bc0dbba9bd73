/*
 * Maps each PaywallPage to the composable that renders it, and serves as the content lambda of an
 * AnimatedContent transition. The class holds the modifier, selected offer, products holder and
 * shared page state, and forwards them to PaywallPages. The selection page writes choices back
 * into pageState through a remembered callback.
 */
package app.paywall2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.jalmeza.android.domain.account.subscription.model.Product
import subscription.Products

internal class AnimatedPageContent(
  val modifier: Modifier,
  val selectedProduct: Product.Offer?,
  val viewModel: Products?,
  val pageState: MutableState<Product?>,
  val openWebLink: (WebLink) -> Unit,
): @Composable AnimatedContentScope.(PaywallPage) -> Unit {

  @Composable
  override fun AnimatedContentScope.invoke(
    page: PaywallPage,
  ) {
    when (page) {
      PaywallPage.Intro -> PaywallPages.intro(
        modifier = modifier,
      )

      // Requires selectedProduct to be a Product.FreeTrial; any other value, including null, makes
      // this cast throw.
      PaywallPage.ProductOfferBottomSheet -> PaywallPages.productOffer(
        modifier = modifier,
        offer = selectedProduct as Product.FreeTrial,
      )

      PaywallPage.ProductSelectionBottomSheet -> PaywallPages.productSelection(
        modifier = modifier,
        productsState = viewModel,
        product = pageState.value,
        onSelectProduct = remember(pageState) { DispatchingCallback(pageState, 0) },
        openWebLink = openWebLink,
      )
    }
  }
}
