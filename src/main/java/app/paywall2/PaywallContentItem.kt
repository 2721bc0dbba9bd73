/*
 * Builds the plan-selection block of the paywall list: a divider, a centred title and subtitle,
 * status rows for the held subscription, and a pricing card that passes plan taps to the stored
 * callback. The two float values become horizontal and vertical padding for the title block and
 * the pricing card.
 */
package app.paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.billing.PaywallProducts
import app.billing.PurchaseOption
import app.design.ContentWidth
import app.design.TitleSubtitle
import app.design.contentWidth
import app.graphics.withLayer
import app.paywallshared.paywallTitleStyle
import app.theme.palette

class PaywallContentItem(
    val padding: Float,
    val ef: Float,
    val subscription: PurchaseOption.Subscription,
    val products: PaywallProducts,
    val it: (PurchaseOption) -> Unit,

) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // remember keeps one ContentLayerBlock instance across recompositions, so the layer
        // modifier receives the same block each time.
        Column(

            modifier =
                Modifier
                    .withLayer(remember { ContentLayerBlock() })
        ) {
            HorizontalDivider(
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.palette.shade(100)
            )
            // Title and subtitle
            val title = stringResource(R.string.insights_journey_before_subtitle)
            val subtitle = stringResource(R.string.vocab_recommendation_rec3_title)
            // fillMaxWidth followed by wrapContentWidth centres the measured text block
            // horizontally within the full width.
            TitleSubtitle(
                title = title,
                subtitle = subtitle,
                titleStyle = paywallTitleStyle().copy(textAlign = TextAlign.Center),
                modifier = Modifier
                    .padding(padding.dp, ef.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                3,
                false
            )
            // The status rows are inset by a fixed 40 dp on each side rather than by the item's
            // padding values.
            StatusRows(
                selectedPlan = subscription,
                Modifier.padding(horizontal = 40.dp)
            )
            // Padding comes before the width steps, so the card is measured inside the padded
            // area. wrapContentWidth then lets the card be narrower than that area and centred in
            // it.
            SubscriptionPricingCard(
                plans = products,
                modifier = Modifier
                    .padding(padding.dp, ef.dp)
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .contentWidth(ContentWidth.Standard),
                selectedOption = 3,
                onPlanSelected = it
            )
        }
    }
}
