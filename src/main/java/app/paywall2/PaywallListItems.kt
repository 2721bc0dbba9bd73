package app.paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.jalmeza.android.R
import subscription.Product

/*
 * The items of the paywall list (PaywallListBuilder), in their plainest form. The social-proof,
 * value-proposition, closing and footer sections' content is in no file of the tree: they keep
 * only their place in the list.
 */

/** The store's plans (offer, annual, monthly), each bought with its button; [enabled] adds the close button. */
internal fun PlanPickerItem(
    plans: app.billing.Product?,
    offset: Float,
    openWebLink: (String) -> Unit,
    onPurchase: (Product) -> Unit,
    enabled: Boolean,
    onClickClose: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Column(Modifier.padding(horizontal = offset.dp, vertical = 16.dp)) {
        if (enabled) {
            IconButton(onClick = onClickClose) { Icon(Icons.Filled.Close, contentDescription = "premium") }
        }
        Text(stringResource(R.string.premium))
        if (plans != null) {
            val subscribed = plans.state.collectAsState(plans.initialState).value
            val products = plans.products
            if (subscribed == null) {
                listOfNotNull(products.validOffer, products.annual, products.monthly).forEach { product ->
                    val name = when (product) {
                        is Product.Monthly -> stringResource(R.string.paywall_monthly)
                        else -> stringResource(R.string.paywall_annual)
                    }
                    Text("$name ${product.monthlyPriceWithCurrency}")
                    Button(onClick = { onPurchase(product) }) { Text(name) }
                }
            }
        }
    }
}

internal fun SocialProofItem(offset: Float): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(horizontal = offset.dp))
}

internal fun ValuePropItem(modifier: Modifier, numCourses: Int): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier)
}

/** The number of courses premium unlocks. */
internal fun CourseCatalogItem(modifier: Modifier, numCourses: Int): @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.paywall_courses_unlock, numCourses), modifier)
}

internal fun ClosingItem(modifier: Modifier, numCourses: Int): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier)
}

internal fun FooterItem(modifier: Modifier): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier)
}
