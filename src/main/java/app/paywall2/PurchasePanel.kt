package app.paywall2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.jalmeza.android.R

/** The paywall's purchase panel shows once the list has scrolled past the item at [index] (the plan picker). */
internal fun PanelVisibility(listState: LazyListState, index: Int): () -> Boolean = {
    listState.firstVisibleItemIndex > index
}

/** Buys the plan the paywall preselects, else its default one; nothing while there are no products. */
internal fun PurchaseClick(paywallState: app.billing.Product?, onPurchase: (subscription.Product) -> Unit): () -> Unit = {
    if (paywallState != null) {
        onPurchase(paywallState.cachedPlan() ?: paywallState.defaultPlan)
    }
}

/**
 * The panel's purchase button, [padding] dp in from the sides, on the bar's own surface over the list, as the first
 * commit's panel content draws it (ShadowedPaywallItem.kt:23-29; its bar's height, shape and shadow are in no file).
 */
internal fun PurchaseBarContent(onClick: () -> Unit, padding: Float): @Composable AnimatedVisibilityScope.() -> Unit = {
    Surface {
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = padding.dp, vertical = 16.dp)) {
            Text(stringResource(R.string.premium))
        }
    }
}
