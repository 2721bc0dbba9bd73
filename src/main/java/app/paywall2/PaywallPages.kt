/*
 * Builds the three paywall page bodies that the animated page switcher uses. intro delegates to
 * ReviewScreens. productOffer shows a fixed title over plan buttons for a free-trial offer.
 * productSelection shows an icon, a title that depends on the current offer, and then either
 * placeholder or real plan options, followed by web links. It observes the offer from the products
 * holder and shows placeholders until one is available.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.endstate2.IridescentTitle
import icons.IconScope
import icons.buildKeyInKeyholeIcon
import kotlinx.coroutines.flow.flow
import subscription.OfferFlowCoroutine
import org.jalmeza.android.domain.account.subscription.model.Product
import subscription.Products

internal object PaywallPages {
  @Composable
  fun intro(
    modifier: Modifier
  ) {
    ReviewScreens(
      modifier = modifier,
    )
  }

  @Composable
  fun productOffer(
    modifier: Modifier,
    offer: Product.FreeTrial,
  ) {
    Column(
      modifier = modifier.padding(horizontal = 20.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Title and subtitle come from fixed string resources, with a 56dp gap before the plan
      // buttons.
      IridescentTitle(
        modifier = Modifier.padding(bottom = 56.dp),
        title = stringResource(2131886359),
        subtitle = stringResource(2131886592),
        maxLines = 2,
      )
      PlanButtonsText(
        offer = offer,
      )
    }
  }

  @Composable
  fun productSelection(
    modifier: Modifier,
    productsState: Products?,
    product: Product?,
    onSelectProduct: (Product) -> Unit,
    openWebLink: (WebLink) -> Unit,
  ) {
    Column(
      modifier = modifier,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
        imageVector = IconScope.buildKeyInKeyholeIcon(),
        contentDescription = null,
        modifier = Modifier.size(184.dp),
      )

      // The offer is only observed once products are available
      val offer = productsState
        ?.let { flow(OfferFlowCoroutine(it, null)) }
        ?.collectAsState(productsState!!.initialOffer)
        ?.value
      // A free trial formats its trialDays into the title, so a 7-day trial puts 7 into the
      // string; a null offer or any other product type uses the generic title.
      val title = when (offer) {
        is Product.FreeTrial -> stringResource(2131886849, offer.trialDays)
        else -> {
          stringResource(2131886850)
        }
      }
      IridescentTitle(
        modifier = Modifier.padding(top = 16.dp),
        title = title,
        subtitle = stringResource(2131886592),
        maxLines = 2,
      )
      // offer is null when productsState is null or when its flow, starting from initialOffer, has
      // not produced an offer yet; the placeholder still gets the current selection and the
      // selection callback.
      when (offer) {
        null -> {
          Text(
            stringResource(2131886595),
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
          )
          PlanOptionsPlaceholder(
            productsState = productsState,
            selectedProduct = product,
            modifier = Modifier.padding(top = 32.dp),
            onSelectProduct = onSelectProduct,
          )
        }

        else -> PlanOptions(
          productsState!!.products,
          offer,
          false,
          true,
          onSelectProduct,
          Modifier.padding(top = 72.dp),
          stringResource(2131886135),
        )
      }

      // Rendered in both branches, and even when productsState is null, since the footer receives
      // the nullable holder directly.
      WebLinksFooter(
        productsState,
        Modifier.padding(top = 24.dp),
        3,
        openWebLink,
      )
    }
  }
}
