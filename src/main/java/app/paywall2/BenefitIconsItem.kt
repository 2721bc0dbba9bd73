/*
 * Renders four icon-and-label rows in a fixed order inside a column: the first label formats the
 * given number into its string resource, and the other three use plain string resources.
 */
package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import icons.PaywallIcons
import icons.benefit
import icons.loudspeaker
import icons.syncCheck
import icons.trendUpward

/**
 * Implementing the composable column-content function type lets an instance be passed directly to
 * a Column as its content.
 */
class BenefitIconsItem(val value: Int,) :
        @Composable ColumnScope.() -> Unit {
        @Composable
        override fun invoke(p1: ColumnScope) {
            IconLabel(
                PaywallIcons.trendUpward,
                text = stringResource(R.string.session_ending, value)
            )
            IconLabel(
                PaywallIcons.loudspeaker,
                text = stringResource(R.string.streak_whatsapp_share2)
            )
            IconLabel(
                PaywallIcons.benefit,
                text = stringResource(R.string.streak_whatsapp_share1)
            )
            IconLabel(
                PaywallIcons.syncCheck,
                text = stringResource(R.string.beta_disconnect3)
            )
        }
    }
