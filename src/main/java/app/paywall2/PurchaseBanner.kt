/*
 * Builds the paywall purchase section as a column of an optional uppercase free-trial badge, a
 * price summary line and a full-width purchase button. Both products arrive nullable, so each part
 * handles a missing product on its own: the badge needs a positive trial, the price line needs
 * both products, and the button shows loading while freeTrial?.trialPeriodDays is null. The annual
 * product is only displayed, never passed to onPurchase.
 */
package app.paywall2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.button.BrilliantButton
import app.button.ButtonStyle
import app.theme.LocalBrilliantShapes
import app.theme.LocalBrilliantTypography
import app.theme.accentPalette
import app.theme.mutedPalette
import app.endstate2.AnimationSpecs
import app.endstate2.animatedContentSize
import subscription.Product

/**
 * onPurchase is called only from the button's click handler, receives the free trial product, and
 * is not called while freeTrial is null; the button label formats trialPeriodDays, falling back to
 * 0.
 */
@Composable
fun PurchaseBanner(
    freeTrial: Product.FreeTrial?,
    annual: Product.Annual?,
    modifier: Modifier,
    onPurchase: (Product) -> Unit
) {
    Column(
        modifier = modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .animatedContentSize(AnimationSpecs.contentSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The badge appears only for a positive trial length; a null product or zero days leaves
        // it out, and the formatted text is uppercased before display.
        if (freeTrial != null && freeTrial.trialDays > 0) {
            // Free trial badge
            Text(
                text = "${stringResource(
                    R.string.your_free_day_trial_starts_today,
                    freeTrial.trialDays
                )}".uppercase(),
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .background(
                        MaterialTheme.colorScheme.accentPalette.shade(400),
                        LocalBrilliantShapes.current.badge
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                style = LocalBrilliantTypography.current.overlineAlias,
                color = MaterialTheme.colorScheme.accentPalette.shade(900)
            )
        }

        // Price summary; during a trial the annual price is shown struck through
        Text(
            text = buildAnnotatedString {
                // With either product missing nothing is appended, so the Text renders empty while
                // the badge and button still show.
                if (annual != null && freeTrial != null) {
                    val price = freeTrial.price
                    // A positive trial shows the annual price struck through in a muted tint, a
                    // space, then the trial product's price in bold; otherwise only the trial
                    // price appears.
                    if (freeTrial.trialDays > 0) {
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.mutedPalette.tint(500),
                                textDecoration = TextDecoration.LineThrough
                            )
                        ) {
                            append(annual.price)
                        }
                        append(' ')
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(price)
                        }
                    } else {
                        append(price)
                    }
                    // The billing suffix is appended straight after the price in both branches,
                    // with no separator added here.
                    append(stringResource(R.string.billed_monthly_cancel_any_time))
                }
            },
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 12.dp),
            textAlign = TextAlign.Center,
            style = LocalBrilliantTypography.current.bodyMedium
        )

        // Purchase button
        BrilliantButton(
            label = stringResource(
                R.string.start_day_free_trial,
                freeTrial?.trialPeriodDays ?: 0
            ),
            style = ButtonStyle.Iridescent,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                freeTrial?.let { onPurchase(it) }
            },
            isLoading = freeTrial?.trialPeriodDays == null
        )
    }
}
