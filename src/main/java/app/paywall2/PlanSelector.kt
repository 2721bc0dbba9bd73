/*
 * Builds the paywall's plan pickers in Compose. PurchaseOptions lays out a yearly and a monthly
 * PlanCard; each card resolves which plan to report and its pricing, then hands drawing to
 * PlanButton. PurchaseButtons lays out two PlanOption rows that delegate to PremiumPricingLabel.
 * Selection state stays with the caller: a card only reports a tap through its callback and
 * redraws from the isSelected flag it receives. PlanButton animates the star badge and the
 * gradient colours chosen by pickColor whenever that flag changes.
 */
package app.paywall2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import billing.Offers
import billing.Plan
import billing.Plan.PlanDuration
import effects.shimmer
import icons.AppIcons
import icons.Star
import java.util.Locale
import theme.LocalAppShapes
import theme.LocalAppTypography
import theme.centerColor
import theme.endColor
import theme.highlightColor
import theme.neutralColor
import theme.startColor

/**
 * Selectable subscription plan cards (yearly / monthly); [selectedPlan] marks the highlighted one.
 */
@Composable
fun PurchaseOptions(offers: Offers?, selectedPlan: Plan?, modifier: Modifier, onSelectProduct: (Plan) -> Unit) {
    Column(modifier = modifier.padding(top = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val yearly = offers?.yearly
        // offers.duration() is kept only when its name matches this card's term. A one-year
        // duration therefore reaches the yearly card, while the monthly card gets null and falls
        // back to offers.monthly in PlanCard.
        val yearlyDuration = offers?.duration()?.takeIf { it.name == "1-year" }
        // Selection is matched by plan name alone, so any selected plan named "1-year" highlights
        // this card whether it came from yearly or from the duration.
        val yearlySelected = selectedPlan?.name == "1-year"
        PlanCard(yearly, yearlyDuration, false, yearlySelected, onSelectProduct, Modifier)
        val monthly = offers?.monthly
        val monthlyDuration = offers?.duration()?.takeIf { it.name == "1-month" }
        // The monthly card passes true for isMonthly, so it gets no default label and no highlight
        // outline, and the 24.dp top padding separates it from the yearly card.
        PlanCard(monthly, monthlyDuration, true, selectedPlan?.name == "1-month", onSelectProduct, Modifier.padding(top = 24.dp))
    }
}

@Composable
fun PurchaseButtons(offers: Offers?, modifier: Modifier, onPurchase: (Plan) -> Unit) {
    // Builds the same two-term layout as PurchaseOptions but with PlanOption rows that have no
    // selection state; a tap goes straight to onPurchase.
    Column(modifier = modifier.padding(top = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val yearly = offers?.yearly
        val yearlyDuration = offers?.duration()?.takeIf { it.name == "1-year" }
        PlanOption(Modifier, yearly, yearlyDuration, false, onClick = onPurchase)
        val monthly = offers?.monthly
        val monthlyDuration = offers?.duration()?.takeIf { it.name == "1-month" }
        PlanOption(Modifier.padding(top = 24.dp), monthly, monthlyDuration, true, onClick = onPurchase)
    }
}

@Composable
fun PlanOption(
    modifier: Modifier,
    plan: Plan?,
    duration: PlanDuration?,
    isMonthly: Boolean,
    label: String? = if (isMonthly) null else stringResource(2131886495),
    onClick: (Plan) -> Unit
) {
    val badgeSpacing = 4.dp
    // The inner state starts at badgeSpacing and is overwritten by whatever Dp PremiumPricingLabel
    // passes to its trailing lambda.
    val shading = remember { mutableStateOf(mutableStateOf(badgeSpacing)) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Only the yearly option carries the star badge
        val showBadge = !isMonthly
        if (showBadge) {
            // The offset lambda reads the state during placement, so a new value moves the badge
            // without recomposing; with the initial 4.dp the badge sits 8.dp above the top centre.
            Image(
                AppIcons.Star,
                contentDescription = null,
                modifier = Modifier
                    .offset { IntOffset(0, -(shading.value.value + badgeSpacing).roundToPx()) }
                    .align(Alignment.TopCenter)
            )
        }
        PremiumPricingLabel(plan, duration, isMonthly, onClick, null, label) { shading.value.value = it }
    }
}

@Composable
fun PlanCard(
    plan: Plan?,
    duration: PlanDuration?,
    isMonthly: Boolean,
    isSelected: Boolean,
    onClick: (Plan) -> Unit,
    modifier: Modifier,
    label: String? = if (isMonthly) null else stringResource(2131886495)
) {
    // A duration-specific plan, when present, is the one that gets purchased
    val selectedPlan: Plan? = duration ?: plan
    // Pricing is derived from both inputs, so it can differ from the single plan reported on
    // click.
    val pricing = rememberPricing(plan, duration)
    val title = if (isMonthly) stringResource(2131886493) else stringResource(2131886133)
    // The tap is dropped silently when both plan and duration are null, for example while offers
    // is still null.
    PlanButton(title = title, pricing = pricing, isMonthly = isMonthly, onClick = { selectedPlan?.let(onClick) }, isSelected = isSelected, modifier = modifier, label = label)
}

@Composable
fun PlanButton(
    title: String,
    pricing: PremiumPricing,
    isMonthly: Boolean,
    onClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier,
    label: String?
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The star rises above the card while it is selected
        val starOffset by animateDpAsState(
            if (isSelected) (-26).dp else 0.dp,
            tween(480, easing = FastOutSlowInEasing)
        )
        // The star exists only while the offset is below zero. It appears as soon as selection
        // starts the 480 ms slide towards -26.dp and disappears once deselection brings it back to
        // exactly 0.dp.
        if (starOffset < 0.dp) {
            Image(
                AppIcons.Star,
                contentDescription = null,
                modifier = Modifier
                    .drawWithContent {
                        // Translating at draw time moves the star up by starOffset without
                        // changing its layout bounds, so the card below it never shifts.
                        translate(top = starOffset.toPx()) { this@drawWithContent.drawContent() }
                    }
                    .align(Alignment.TopCenter)
            )
        }
        // Clipping before clickable keeps the ripple and the gradient background added later
        // inside the card shape.
        val clickableModifier = Modifier
            .clip(LocalAppShapes.current.card)
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .wrapContentHeight()
        val monthlyColor = MaterialTheme.colorScheme.neutralColor.shade(200)
        // Each stop animates separately from its old colour to the one pickColor returns, so
        // selecting a card fades its gradient in rather than switching it at once.
        val gradientStart by animateColorAsState(
            pickColor(isSelected, isMonthly, monthlyColor, MaterialTheme.colorScheme.startColor.shade(400))
        )
        val gradientCenter by animateColorAsState(
            pickColor(isSelected, isMonthly, monthlyColor, MaterialTheme.colorScheme.centerColor.shade(400))
        )
        val gradientEnd by animateColorAsState(
            pickColor(isSelected, isMonthly, monthlyColor, MaterialTheme.colorScheme.endColor.shade(500))
        )
        // The brush is rebuilt whenever any stop changes, which means every frame of a colour
        // transition. Offset.Infinite ends the diagonal at the bottom-right of the drawn area.
        val gradient = remember(gradientStart, gradientCenter, gradientEnd) {
            Brush.linearGradient(
                listOf(gradientStart, gradientCenter, gradientEnd),
                start = Offset.Zero,
                end = Offset.Infinite
            )
        }
        // A selected yearly card shimmers and gets a light outline
        val highlighted = !isMonthly && isSelected
        var cardModifier = clickableModifier.background(gradient)
        if (highlighted) {
            val shineTop = Color.White.copy(alpha = 0.3f)
            val shineBottom = Color.White.copy(alpha = 0.4f)
            // The top-end corner size is used as the radius for all four corners of the outline.
            val cornerSize = LocalAppShapes.current.card.topEnd
            cardModifier = cardModifier
                .shimmer(MaterialTheme.colorScheme.highlightColor.tone(100), null)
                .drawWithCache {
                    // The radius is resolved against the current size inside the cache block, so
                    // it is recomputed only when the card's size changes.
                    val radius = cornerSize.toPx(size, this)
                    val shine = Brush.verticalGradient(listOf(shineTop, shineBottom))
                    onDrawWithContent {
                        // Content is drawn first so the 1.dp white outline lies on top of the
                        // gradient and the shimmer.
                        drawContent()
                        drawRoundRect(
                            brush = shine,
                            cornerRadius = CornerRadius(radius),
                            style = Stroke(width = 1.dp.toPx())
                        )
                    }
                }
        }
        Column(modifier = cardModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            if (label != null) {
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .heightIn(min = 24.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Locale.ROOT keeps the upper-casing independent of the device locale.
                    Text(
                        label.uppercase(Locale.ROOT),
                        color = MaterialTheme.colorScheme.endColor.tone(950),
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.overline
                    )
                }
            }
            // The outer 4.dp padding lets the gradient show as a frame around the surface-coloured
            // panel. The inner 16.dp padding insets the text within a panel that is at least 96.dp
            // tall.
            PricingDetails(
                title,
                pricing,
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .background(MaterialTheme.colorScheme.surface, LocalAppShapes.current.cardContent)
                    .defaultMinSize(minHeight = 96.dp)
                    .padding(16.dp)
            )
        }
    }
}

/**
 * Selected cards get the full plan colour. An unselected monthly card gets the neutral colour, and
 * an unselected yearly card keeps its plan colour at 0.1 alpha. So with isSelected false and
 * isMonthly false, a yearly start colour becomes a faint tint of itself.
 */
fun pickColor(isSelected: Boolean, isMonthly: Boolean, monthlyColor: Color, planColor: Color): Color =
    if (isSelected) planColor else if (isMonthly) monthlyColor else planColor.copy(alpha = 0.1f)
