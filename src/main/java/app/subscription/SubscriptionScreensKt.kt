/*
 * Builds the subscription status screen in Compose from a nullable SubscriptionInfo, where null
 * means still loading. SubscriptionStatusContent chooses one of two layouts from whether the
 * subscription is Active and passes that flag down to SubscriptionStatusInfo and
 * PremiumPerksSection. SubscriptionStatusInfo turns the subscription into a status headline and
 * either a resume button or a renewal note. PremiumPerksSection stacks four PerkRow entries, and
 * cardModifier supplies the shared clipped, bordered card look read from the current theme.
 */
package app.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import subscription.SubscriptionInfo
import components.Button
import components.ButtonType
import icons.BonusPerkIcon
import icons.DumbbellIridescent
import icons.IconScope
import icons.LoudSpeakerIridescent
import icons.PadlockIridescent
import icons.SubscriptionStatusIcon
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import modifiers.decorate
import modifiers.placeholder
import tags.StatusCardTag
import theme.LocalPalette
import theme.LocalTypography
import theme.iconColorFilter
import theme.neutral
import app.endstate2.TitleText
import widgets.tagged

/**
 * Draws four perk rows; when isSubscribed is false the whole section gets a 2dp card-shaped border
 * and a divider sits between each pair of rows, giving three dividers and none after the last row.
 */
@Composable
fun PremiumPerksSection(modifier: Modifier, isSubscribed: Boolean) {
    // The border uses the palette's card shape, so it matches the outline cardModifier draws.
    val sectionModifier = if (isSubscribed) {
        modifier
    } else {
        modifier.border(2.dp, MaterialTheme.colorScheme.neutral.colorAt(200), LocalPalette.current.cardShape)
    }

    Column(modifier = sectionModifier) {
        PerkRow(stringResource(id = R.string.perk_icons_unlocked), IconScope.PadlockIridescent, isSubscribed)
        if (!isSubscribed) {
            HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.neutral.colorAt(200))
        }
        PerkRow(stringResource(id = 2131886542), IconScope.LoudSpeakerIridescent, isSubscribed)
        if (!isSubscribed) {
            HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.neutral.colorAt(200))
        }
        PerkRow(stringResource(id = 2131886372), IconScope.DumbbellIridescent, isSubscribed)
        if (!isSubscribed) {
            HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.neutral.colorAt(200))
        }
        PerkRow(stringResource(id = 2131886381), IconScope.BonusPerkIcon, isSubscribed)
    }
}

/**
 * Shows the status info, a perks heading, the perk list and, in one layout, a plans button; the
 * two callbacks are forwarded untouched.
 */
@Composable
fun SubscriptionStatusContent(
    subscription: SubscriptionInfo?,
    onResumeSubscription: (SubscriptionInfo) -> Unit,
    onViewPremiumPlans: () -> Unit,
    modifier: Modifier
) {
    // A null subscription is treated as loading: it turns on the placeholder and reserves a
    // minimum height.
    val isLoading = subscription == null
    // True for null and for every non-Active variant, so the loading state uses the same layout as
    // an expired or paused plan.
    val isExpanded by rememberUpdatedState(subscription !is SubscriptionInfo.Active)
    // Sets the gap between sections: 24dp when isExpanded is true, 32dp for an Active plan.
    val innerPadding = if (isExpanded) 24.dp else 32.dp

    var statusModifier = modifier
        .tagged(StatusCardTag)
        .placeholder(visible = isLoading, shape = LocalPalette.current.cardShape)
    if (isLoading) {
        statusModifier = statusModifier.defaultMinSize(minHeight = 570.dp)
    }
    // When isExpanded, the whole column becomes one padded card; otherwise only the info block
    // below is carded, so the card outline is drawn once in either case.
    val containerModifier = if (isExpanded) cardModifier(statusModifier).padding(24.dp) else statusModifier

    Column(modifier = containerModifier) {
        val fullWidth = Modifier.fillMaxWidth()
        val infoModifier = if (!isExpanded) cardModifier(fullWidth).padding(24.dp) else fullWidth
        SubscriptionStatusInfo(
            subscription = subscription,
            onResumeSubscription = onResumeSubscription,
            modifier = infoModifier
        )
        if (isExpanded) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(top = innerPadding),
                color = MaterialTheme.colorScheme.neutral.colorAt(200)
            )
        }
        Text(
            text = stringResource(id = R.string.status_heading_your_perks),
            modifier = Modifier.padding(top = innerPadding),
            style = LocalTypography.current.headerSmall
        )
        // Receives isExpanded as isSubscribed, so a non-Active or loading state gets compact,
        // unbordered rows; the top gap is 12dp there (24 − 12) and 20dp for Active (32 − 12).
        PremiumPerksSection(
            modifier = Modifier.fillMaxWidth().padding(top = innerPadding - 12.dp),
            isSubscribed = isExpanded
        )
        // The null check keeps the plans button hidden while loading, even though isExpanded is
        // already true then.
        if (isExpanded && subscription != null) {
            Button(
                text = stringResource(id = R.string.action_view_subscriptions),
                type = ButtonType.Primary,
                onClick = onViewPremiumPlans,
                modifier = Modifier.fillMaxWidth().padding(top = innerPadding)
            )
        }
    }
}

/**
 * Picks a headline from the subscription state and shows either a resume action or a self-renew
 * note under an 80×58dp status image.
 */
@Composable
fun SubscriptionStatusInfo(
    subscription: SubscriptionInfo?,
    onResumeSubscription: (SubscriptionInfo) -> Unit,
    modifier: Modifier
) {
    val isActive = subscription is SubscriptionInfo.Active
    val isExpanded by rememberUpdatedState(!isActive)
    // The formatter is built once per composition, so the remembered end date below is recomputed
    // only when the subscription changes.
    val formatter = remember { DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG) }
    // The end date is only shown for an active subscription that reports isCancelled()
    val endDate = remember(subscription, formatter) {
        if (subscription is SubscriptionInfo.Active) {
            // takeIf yields null for an Active plan that is not cancelled, and the safe call then
            // skips formatting entirely.
            subscription.expirationDate().takeIf { subscription.isCancelled() }?.format(formatter)
        } else {
            null
        }
    }

    Column(modifier = modifier) {
        Image(
            imageVector = IconScope.SubscriptionStatusIcon,
            contentDescription = null,
            modifier = Modifier.size(80.dp, 58.dp),
            colorFilter = MaterialTheme.colorScheme.iconColorFilter
        )
        // Order matters: an Active, uncancelled plan shows the subscribed text, a cancelled one
        // shows the formatted end date, and null or any other variant falls through to the expired
        // text.
        val statusText = if (isActive && endDate == null) {
            stringResource(id = R.string.status_subscribed)
        } else if (endDate != null) {
            stringResource(id = R.string.status_premium_time_remaining, endDate)
        } else {
            stringResource(id = R.string.status_subscription_expired)
        }
        TitleText(
            text = statusText,
            accessibilityText = stringResource(id = R.string.accessibility_status_check),
            type = LocalTypography.current.headerLarge.copy(fontSize = 24.sp),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            centered = false
        )
        // Only a Paused subscription whose canResume() is true gets the button, which hands that
        // same subscription instance to the callback; every other case shows the renewal note.
        if (subscription is SubscriptionInfo.Paused && subscription.canResume()) {
            Button(
                text = stringResource(id = R.string.subscription_continue_action),
                type = ButtonType.Primary,
                onClick = { onResumeSubscription(subscription) },
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp)
            )
        } else {
            Text(
                text = stringResource(id = R.string.subscription_self_renew),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = MaterialTheme.colorScheme.neutral.colorAt(700),
                style = LocalTypography.current.bodyMedium
            )
        }
    }
}

/**
 * Lays out one icon and label; enabled selects a compact style and disabled a larger, inset one.
 */
@Composable
fun PerkRow(text: String, icon: ImageVector, enabled: Boolean, modifier: Modifier = Modifier) {
    // With enabled true the row is 44dp tall with no side inset and a 16dp gap, otherwise 76dp
    // tall, inset 36dp on each side, with a 24dp gap.
    Row(
        modifier = modifier
            .height(if (enabled) 44.dp else 76.dp)
            .padding(horizontal = if (enabled) 0.dp else 36.dp),
        horizontalArrangement = Arrangement.spacedBy(if (enabled) 16.dp else 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(if (enabled) 24.dp else 36.dp)
        )
        // Disabled rows inherit the ambient content color instead of the fixed neutral shade.
        val textColor = if (enabled) {
            MaterialTheme.colorScheme.neutral.colorAt(700)
        } else {
            LocalContentColor.current
        }
        Text(
            text = text,
            color = textColor,
            style = LocalTypography.current.bodyMedium
        )
    }
}

/**
 * Reads theme locals, so it can only be called during composition, not from plain code.
 */
@Composable
fun cardModifier(modifier: Modifier): Modifier {
    val shape = LocalPalette.current.cardShape
    // The clip and the 2dp neutral border share the palette's card shape, so the content's edges
    // follow the same outline as the border.
    return modifier
        .clip(shape)
        .decorate { }
        .border(2.dp, MaterialTheme.colorScheme.neutral.colorAt(200), shape)
}
