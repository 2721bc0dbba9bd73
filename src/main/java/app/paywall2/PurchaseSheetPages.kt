package app.paywall2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.jalmeza.android.R
import subscription.Product

/*
 * The purchase sheet's header and pages (PurchaseSheet), in their plainest form: the comparison
 * table's and timeline's artwork is in no file of the tree.
 */

internal fun sheetHeaderContent(onClickClose: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(onClick = onClickClose, content = CloseButtonLambdas.closeIcon)
}

/**
 * One page per [ViewMode]: premium, the preselected plan's trial days, then the plans to choose
 * from ([selectedPlan]).
 */
internal fun sheetPageContent(
    modifier: Modifier,
    plan: Product?,
    purchase: app.billing.Product?,
    selectedPlan: MutableState<Product?>,
    openWebLink: (String) -> Unit,
): @Composable AnimatedContentScope.(ViewMode) -> Unit = { page ->
    Column(modifier) {
        when (page) {
            ViewMode.ComparisonTable -> Text(stringResource(R.string.premium))
            ViewMode.Timeline -> Text("${(plan as? Product.FreeTrial)?.trialDays ?: 0}")
            ViewMode.Plan -> if (purchase != null) {
                val products = purchase.products
                listOfNotNull(products.validOffer, products.annual, products.monthly).forEach { product ->
                    RadioButton(selected = selectedPlan.value == product, onClick = { selectedPlan.value = product })
                    Text("${product.interval} ${product.monthlyPriceWithCurrency}")
                }
            }
        }
    }
}

/** The close button's content (a cross). */
object CloseButtonLambdas {
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "premium") }

    val closeButtonContent: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }
}
