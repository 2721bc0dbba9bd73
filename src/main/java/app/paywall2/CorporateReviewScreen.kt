/*
 * Lays out the review paywall screen as one centered column: an illustration sized from the screen
 * height, a title, a subtitle, a plan selector and purchase terms. The nullable purchase options
 * go unchanged to both the selector and the terms text. onPurchase goes to the selector and
 * openWebLink to the terms. CorporateReviewScreen only forwards its arguments to the content
 * composable.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.PurchaseOption
import app.billing.PurchaseOptions
import app.endstate2.ContentInset
import app.endstate2.contentInset
import app.illustrations.Illustrations
import app.illustrations.Reviews
import app.theme.LocalAppTypography
import app.theme.illustrationColorFilter
import app.ui.screenContainer

/** Review screen body: illustration, title, subtitle, plan selector and purchase terms. */
@Composable
fun CorporateReviewScreenContent(
    options: PurchaseOptions?,
    modifier: Modifier,
    openWebLink: (String) -> Unit,
    onPurchase: (PurchaseOption) -> Unit,
) {
    // Screen height in dp from the current configuration, used as the remember key so the size is
    // worked out again only when the height changes.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // the illustration shrinks on shorter screens
    val illustrationSize = remember(screenHeightDp) {
        // Branches are tested top to bottom with inclusive bounds, e.g. a 640 dp screen fails the
        // 600 test and matches 650, giving 128 dp; anything above 750 gets 192 dp.
        when {
            screenHeightDp <= 600 -> 112.dp
            screenHeightDp <= 650 -> 128.dp
            screenHeightDp <= 700 -> 144.dp
            screenHeightDp <= 750 -> 160.dp
            else -> 192.dp
        }
    }
    // The screen container modifier comes first and the caller's modifier is chained after it.
    Column(
        modifier = Modifier.screenContainer { }.then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative, so it has no content description, and it is tinted through the theme's
        // illustration color filter.
        Image(
            imageVector = Illustrations.Reviews,
            contentDescription = null,
            modifier = Modifier.size(illustrationSize),
            colorFilter = MaterialTheme.colorScheme.illustrationColorFilter,
        )
        // Takes the theme title style but sets its own 34 sp font size and heading line breaking.
        Text(
            text = stringResource(2131886850),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title.copy(fontSize = 34.sp, lineBreak = LineBreak.Heading),
        )
        Text(
            text = stringResource(2131886595),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body,
        )
        // Inset to the shared content width, with 32 dp above and below that also separates it
        // from the subtitle and the terms.
        PlanSelector(
            options,
            Modifier
                .contentInset(ContentInset)
                .padding(top = 32.dp, bottom = 32.dp),
            onPurchase,
        )
        // Here the padding is set before the inset, the opposite of the selector above; links in
        // the terms are handed to openWebLink.
        PurchaseTermsText(
            options,
            Modifier
                .padding(top = 8.dp)
                .contentInset(ContentInset),
            TextAlign.Center,
            openWebLink,
        )
    }
}

/**
 * Public entry point that passes every argument unchanged to the content composable.
 */
@Composable
fun CorporateReviewScreen(
    options: PurchaseOptions?,
    modifier: Modifier,
    openWebLink: (String) -> Unit,
    onPurchase: (PurchaseOption) -> Unit,
) {
    CorporateReviewScreenContent(options, modifier, openWebLink, onPurchase)
}
