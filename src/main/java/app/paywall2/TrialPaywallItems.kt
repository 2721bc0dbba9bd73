package app.paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.billing.Product
import org.jalmeza.android.R

/*
 * The trial paywall's list (PaywallContent) and purchase footer, in their plainest form: the
 * sections' artwork and copy are in no file of the tree.
 */

/** Premium, the number of courses it unlocks, and the plans (none once [subscribed]); [showClose] adds the close button. */
internal fun LazyListScope.paywallItems(
    showClose: Boolean,
    onClickClose: () -> Unit,
    horizontalPadding: Dp,
    screenWidth: Dp,
    subscribed: Product.Subscribed?,
    verticalPadding: Dp,
    colors: ColorScheme,
    numCourses: Int,
    product: Product?,
    openWebLink: (String) -> Unit,
) {
    item {
        Column(Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)) {
            if (showClose) {
                IconButton(onClick = onClickClose) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
            Text(stringResource(R.string.premium), color = colors.onBackground)
            Text(stringResource(R.string.paywall_courses_unlock, numCourses), color = colors.onBackground)
        }
    }
    if (product != null && subscribed == null) {
        val products = product.products
        items(listOfNotNull(products.validOffer, products.annual, products.monthly)) { plan ->
            Text("${plan.interval} ${plan.monthlyPriceWithCurrency}", Modifier.padding(horizontal = horizontalPadding))
        }
    }
}

/** One purchase button per plan; none while there are no products or once [subscribed]. */
@Composable
internal fun PurchaseFooter(subscribed: Product.Subscribed?, product: Product?, onPurchase: (subscription.Product) -> Unit) {
    if (product == null || subscribed != null) return
    val products = product.products
    Column {
        listOfNotNull(products.validOffer, products.annual, products.monthly).forEach { plan ->
            Button(onClick = { onPurchase(plan) }) { Text("${plan.interval} ${plan.monthlyPriceWithCurrency}") }
        }
    }
}
