/*
 * Renders a subscription section from a SubscriptionInfo value. SubscriptionScreen shows a loading
 * placeholder while the value is null, GoPremiumButton for the free plan and SubscriptionCard for
 * an active plan. The card stacks PlanStatus, BillingDates and ActionList, which all read the same
 * Active value, so the text and entries they show follow its kind, dates, flags and URLs. User
 * choices leave through callbacks: ActionList passes SubscriptionAction values with the
 * subscription to onDismiss, and its last entry calls onClick, which the screen wires to
 * onContactSupport.
 */
package app.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import billing.SubscriptionInfo
import app.ui.components.loadingPlaceholder
import settings.SettingsTextWithAction
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.theme.accent
import app.theme.neutral
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Lays out one active subscription top to bottom with 16dp gaps. The lifetime note uses one of two
 * strings, chosen by isTrial, so a lifetime trial and a paid lifetime plan read differently;
 * non-lifetime plans get no note at all.
 */
@Composable
fun SubscriptionCard(
    subscription: SubscriptionInfo.Active,
    modifier: Modifier,
    onDismiss: (SubscriptionAction, SubscriptionInfo.Active) -> Unit,
    onClick: () -> Unit
) { Column(

        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)

    ) {
        PlanStatus(subscription)
        BillingDates(subscription, Modifier.fillMaxWidth())
        if (subscription.isLifetime()) { Text(

                text = if (subscription.isTrial()) stringResource(2131886913) else stringResource(2131886909),
                color = MaterialTheme.colorScheme.neutral.shade(700),
                style = LocalAppTypography.current.bodyMedium,

            ) } // Options
        // The 20dp top padding adds to the column's 16dp spacing, so the action list sits further
        // from the rows above it than they sit from each other.
        ActionList(subscription, onDismiss, onClick, Modifier.fillMaxWidth().padding(top = 20.dp))
    }
}

/**
 * Pill-shaped label whose resource string is upper-cased in code, so every translation shows in
 * capitals whatever case it is stored in.
 */
@Composable
fun PremiumBadge(
    modifier: Modifier = Modifier
) {Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.accent.shade(100), CircleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)

    ) {Text(
            text = stringResource(2131886165).uppercase(),
            color = MaterialTheme.colorScheme.accent.shade(700),
            style = LocalAppTypography.current.overline,
        )}}

/**
 * Used for the free plan: passing Free to PlanStatus makes its kind lookup take the null branch.
 * The 48dp minimum height keeps the button at least that tall.
 */
@Composable
fun GoPremiumButton(onClick: () -> Unit, modifier: Modifier) { Column(

        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)

    ) { PlanStatus(SubscriptionInfo.Free)
        // The caller's modifier applies to the column only, so the button keeps its own width and
        // stays centred.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .align(Alignment.CenterHorizontally),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.neutral.shade(200)),
        ) { Text(text = "Go Premium") }}}

/**
 * Accepts any SubscriptionInfo, but only Active values carry a kind, so Free and every other
 * non-active value take the null branch of the lookup below.
 */
@Composable
fun PlanStatus(
    info: SubscriptionInfo,
    modifier: Modifier = Modifier
) {Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),

    ) {Text(
            text = stringResource(2131886259),
            style = LocalAppTypography.current.headerSmall,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) { val text = when ((info as? SubscriptionInfo.Active)?.kind) { null -> stringResource(2131886332)

                SubscriptionInfo.Kind.Lifetime -> stringResource(2131886796)

                // Periodic plans append the plan name in parentheses. For example, an annual plan
                // named Pro shows the annual label followed by " (Pro)". Lifetime shows its label
                // alone, and any unlisted kind falls to the else label.
                SubscriptionInfo.Kind.Annual -> stringResource(2131886798) + " (${info.name})"

                SubscriptionInfo.Kind.Month -> stringResource(2131886797) + " (${info.name})"

                SubscriptionInfo.Kind.ThreeMonth -> stringResource(2131886799) + " (${info.name})"

                else -> stringResource(2131886592)

            }

            Text( text = text,
                color = MaterialTheme.colorScheme.neutral.shade(700),
                style = LocalAppTypography.current.bodyMedium

            )
            // The is check is needed because info has the general type here; the badge appears
            // only for active lifetime plans.
            if (info is SubscriptionInfo.Active && info.isLifetime()) { PremiumBadge()

            } } }}

/**
 * The formatter is created once per composition, and each formatted string is recomputed only when
 * its own date changes. A null date yields null, and its line is left out.
 */
@Composable
fun BillingDates(
    subscription: SubscriptionInfo.Active,
    modifier: Modifier
) { val dateFormatter = remember { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM) }

    val start = remember(dateFormatter, subscription.start) { subscription.start?.format(dateFormatter) }
    val end = remember(dateFormatter, subscription.end) { subscription.end?.format(dateFormatter) }

    Column(

        modifier = modifier,

    ) {if (start != null) {

            Text(
                text = stringResource(2131886780, start),
                color = MaterialTheme.colorScheme.neutral.shade(700),
                style = LocalAppTypography.current.bodyMedium

            ) }
            if (end != null) {

            // The same end date is shown with one of two strings, picked by isCancelled.
            Text(
                text =

                    if (subscription.isCancelled()) { stringResource(2131886613, end)
                    } else { stringResource(2131886861, end)
                    },
                color = MaterialTheme.colorScheme.neutral.shade(700),
                style = LocalAppTypography.current.bodyMedium

            ) }
    }
}

/**
 * Builds entries in a fixed order: cancel, then either renew or the Cancelled-subtype entry, then
 * refund, then a last entry bound to onClick. Each optional entry appears only when its URL or
 * date is non-null.
 */
@Composable
fun ActionList(
    subscription: SubscriptionInfo.Active,
    onDismiss: (SubscriptionAction, SubscriptionInfo.Active) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) { val isPending by rememberUpdatedState(
        subscription is SubscriptionInfo.Pending || subscription is SubscriptionInfo.OnHold
    )
    // isPending is true for the Pending and OnHold subtypes. rememberUpdatedState keeps it current
    // when recomposition brings a new subscription.
    Column(

        modifier = modifier,

        ) {
        HorizontalDivider(Modifier.padding(bottom = 36.dp))
        // Pending subscriptions offer a single entry and nothing else
        if (isPending) {

            SettingsTextWithAction(
                text = stringResource(2131886463),
                modifier = Modifier.fillMaxWidth(),
                onClick = { ActionDispatcher(0, onDismiss, subscription).invoke() },
                )
            // Column's content lambda is inline, so this returns from ActionList itself. The
            // divider is already drawn, but no later entry is, including the onClick entry.
            return
        }
        if (subscription.cancelUrl != null) {

            SettingsTextWithAction(
                text = stringResource(2131886463),
                modifier = Modifier.fillMaxWidth(),
                onClick = { CancelAction(onDismiss, subscription).invoke() },
                )
        }

        // A cancelled plan offers renewal only when renewUrl is set. The Cancelled-subtype branch
        // runs only when isCancelled returns false.
        if (subscription.isCancelled()) {
            if (subscription.renewUrl != null) {

                SettingsTextWithAction(
                    text = stringResource(2131886164),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { RenewOrNotifyAction(0, onDismiss, subscription).invoke() },
                    )
            }
        } else if (subscription is SubscriptionInfo.Cancelled) {
            if (subscription.date != null) {

                SettingsTextWithAction(
                    text = stringResource(2131886611),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { ActionDispatcher(0, onDismiss, subscription).invoke() },
                    )
            }
        }

        // Refund calls onDismiss directly with SubscriptionAction.Refund instead of going through
        // an action object.
        if (subscription.refundUrl != null) {

            SettingsTextWithAction(
                text = stringResource(2131886616),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onDismiss(SubscriptionAction.Refund, subscription) },
                )
        }
        // Always the last entry for non-pending plans; SubscriptionScreen passes onContactSupport
        // here.
        SettingsTextWithAction(

            text = stringResource(2131886239),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )

    }
}

/**
 * A null info means loading. The box then gets the loading placeholder with 12dp padding and an
 * 84dp minimum height, so the placeholder still has area while the box is empty. Once info
 * arrives, the same modifier is built with isLoading false, and the matching content fills the
 * box.
 */
@Composable
fun SubscriptionScreen(
    info: SubscriptionInfo?,
    modifier: Modifier,
    onGoPremium: () -> Unit,
    onManageSubscription: (SubscriptionAction, SubscriptionInfo.Active) -> Unit,
    onContactSupport: () -> Unit

) { val isLoading = info == null
    Column( modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(32.dp)

    ) { Text(

            text = stringResource(2131886463),
            style = LocalAppTypography.current.headerLarge

        )
        // Remembered so the placeholder modifier receives the same PaddingValues instance on each
        // recomposition.
        val placeholderPadding = remember { PaddingValues(12.dp) }
        val placeholderModifier = Modifier.loadingPlaceholder(isLoading, null, placeholderPadding)
        Box(

            modifier = if (isLoading) placeholderModifier.defaultMinSize(minHeight = 84.dp) else placeholderModifier, ) { when (info) {
                is SubscriptionInfo.Active -> { SubscriptionCard(info, Modifier.fillMaxWidth(), onManageSubscription, onContactSupport)
                } SubscriptionInfo.Free -> { GoPremiumButton(onGoPremium, Modifier.fillMaxWidth())
                } null -> {
                } }

        }

    }

}
