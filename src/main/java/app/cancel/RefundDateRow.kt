/*
 * Renders a refund status block: a title, an optional date line, a plan button and a
 * plan-dependent footer note. The date and the button's reason pair are computed via remember. The
 * two equal-weight spacers split the leftover height, so the button and footer sit in the middle
 * band.
 */
package app.cancel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.endstate2.EndstateDimens
import app.endstate2.maxContentWidth
import app.install.annotatedStringResource
import app.keys.SubscriptionInfo
import app.paywall2.Pair2
import app.paywall2.PremiumPricingButton
import app.theme.LocalBrilliantTypography
import app.theme.neutral
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun RefundStatusRow(state: RefundState, modifier: Modifier) {
	val it = state.info
	// The date is only shown when the subscription can still be refunded
	val date = remember(state) {
		val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
		// A missing date also gives null, which hides the date text.
		it.date()?.format(formatter)?.let { date ->
			if (it.isRefundable()) date else null
		}
	}
	Column(
		modifier = modifier.padding(24.dp).maxContentWidth(EndstateDimens.contentWidth),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			text = stringResource(R.string.Refund),
			textAlign = TextAlign.Center,
			style = LocalBrilliantTypography.current.headerLarge
		)
		if (date != null) {
			// Active subscriptions use WillBeRefundedWithDate and others use RefundedOnDate, and
			// both get the formatted date.
			Text(
				if (it.isActive) annotatedStringResource(R.string.WillBeRefundedWithDate, date) else annotatedStringResource(R.string.RefundedOnDate, date),
				Modifier.padding(top = 12.dp),
				textAlign = TextAlign.Center,
				style = LocalBrilliantTypography.current.bodyMedium,
			)
		}
		Spacer(Modifier.weight(1f))

		PremiumPricingButton(
			title = stringResource(
				when (it.plan()) {
					// Only Month picks Monthly; any other plan shows Annual.
					SubscriptionInfo.Plan.Month -> R.string.Monthly
					else -> R.string.Annual
				}
			),
			reason = remember(it) {
				it.reason()?.let { reason ->
					val title = reason.title
					val subtitle = reason.subtitle
					// With a subtitle the pair is (subtitle, title), and without one it is (title,
					// null). For example, subtitle "A" and title "B" give ("A", "B"), while a null
					// subtitle gives ("B", null). A null reason gives no pair at all.
					Pair2(subtitle ?: title, if (subtitle != null) title else null)
				}
			},
			onClick = {
			},
			modifier = Modifier.maxContentWidth(EndstateDimens.contentWidth),
		)

		Text(
			text = stringResource(
				when (state.info.plan()) {
					// This is the opposite test from the title: here only Annual gets its own
					// text, and every other plan falls back to DontWantToUseStuff.
					SubscriptionInfo.Plan.Annual -> R.string.CantChangePlansRefund
					else -> R.string.DontWantToUseStuff
				}
			),
			modifier = Modifier.padding(top = 24.dp),
			color = MaterialTheme.colorScheme.neutral.shade(500),
			textAlign = TextAlign.Center,
			style = LocalBrilliantTypography.current.bodySmallMedium,
		)
		Spacer(Modifier.weight(1f))
	}
}
