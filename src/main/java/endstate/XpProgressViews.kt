/*
 * Shows an experience-points reward: ShowContent turns an earned reward into an XpDetail and hands
 * it to ShowAnimatedProgress, while a zero reward gets a plain success panel. ShowAnimatedProgress
 * keeps its own copy of the running total, which ShowXpProgressContactCentreContent rolls a
 * counter toward with a colour and scale pulse and sparkles drawn by ShowSurface. The copy changes
 * either at once or when the floating detail's alpha animation finishes, so the counter can wait
 * for the detail to fade. All animated values are read inside graphicsLayer or Canvas blocks.
 */
package endstate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import device.isCompactHeight
import endstate2.XpDetail
import endstate2.XpReward
import motion.animateFloatKeyframes
import motion.animateValueKeyframes
import app.theme.ColorScale
import app.theme.LocalAppShapes
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.ui.theme.accentPalette
import app.ui.theme.neutralPalette
import app.ui.theme.tone
import widget.AnimatedCounterText
import org.jalmeza.android.R
import app.ui.components.TextSource
import java.text.NumberFormat
import java.util.Locale

@Composable
fun ShowAnimatedProgress(
    xpState: State<XpDetail?>,
    alphaLevel: Boolean,
    animating: () -> Unit,
    yOffset: Modifier = Modifier,
) {
    // The displayed score lives apart from xpState; with alphaLevel false, only finish updates it,
    // after the floating detail has played.
    val score = remember { mutableStateOf(xpState.value?.runningTotal) }
    LaunchedEffect(xpState.value, alphaLevel) {
        // Without the floating detail the score takes the new value at once
        if (alphaLevel) {
            score.value = xpState.value?.runningTotal
        }
    }
    // Called from the alpha track's onFinished; it copies the newest total into the score and then
    // reports completion to the caller.
    val finish = {
        score.value = xpState.value?.runningTotal
        animating()
    }
    // The detail rises from 40dp below its resting place to 48dp above it; negative translationY
    // moves it up.
    val endOffset = with(LocalDensity.current) { (-48).dp.toPx() }
    val startOffset = with(LocalDensity.current) { 40.dp.toPx() }
    // Before any detail exists the values are fixed and invisible: start offset, scale 0.3, alpha
    // 0.
    val animation = if (xpState.value == null) {
        remember {
            EarnedXpSummaryAnimationValues(
                mutableFloatStateOf(startOffset),
                mutableFloatStateOf(0.3f),
                mutableFloatStateOf(0f),
                xpState,
            )
        }
    } else {
        // Each track picks its tween from the value it leaves: the first segment takes riseMillis
        // (500), the second settleMillis (300).
        val riseMillis = 500
        val settleMillis = 300
        val offset = animateFloatKeyframes(
            floatArrayOf(startOffset, 0f, endOffset),
            { from, _ -> tween(if (from == startOffset) riseMillis else settleMillis) },
            1000,
        )
        // Scale goes 0.3 to 1 in 500ms, then back to 0.3 in 300ms; from < 1f marks the rising
        // segment.
        val scale = animateFloatKeyframes(
            floatArrayOf(0.3f, 1f, 0.3f),
            { from, _ -> tween(if (from < 1f) riseMillis else settleMillis) },
            1000,
        )
        // Only this track carries onFinished, so finish follows the alpha animation and not the
        // offset or scale tracks.
        val alpha = animateFloatKeyframes(
            floatArrayOf(0f, 1f, 0f),
            { from, _ -> tween(if (from == 0f) riseMillis else settleMillis) },
            1000,
            onFinished = { finish() },
        )
        // Keyed on all four inputs so a new holder is built if any state object is replaced.
        remember(offset, scale, alpha, xpState) { EarnedXpSummaryAnimationValues(offset, scale, alpha, xpState) }
    }
    Column(yOffset) {
        // Compact heights shrink the gap under the counter from 24dp to 8dp.
        val compact = isCompactHeight(LocalConfiguration.current)
        ShowXpProgressContactCentreContent(
            score,
            Modifier.fillMaxWidth().padding(bottom = if (compact) 8.dp else 24.dp),
        )
        Box(
            Modifier.align(Alignment.CenterHorizontally)
                .padding(horizontal = 44.dp)
                .width(300.dp)
                .heightIn(min = 80.dp)
        ) {
            // With alphaLevel true the floating detail is not drawn and the effect above has
            // already moved the score.
            if (!alphaLevel) {
                animation.detailState.value?.let { detail ->
                    ShowLabeledValue(
                        detail,
                        Modifier.fillMaxWidth()
                            .align(Alignment.TopCenter)
                            .graphicsLayer {
                                // These reads happen inside the layer block, so each animation
                                // frame updates the layer without recomposing ShowLabeledValue.
                                translationY = animation.yPositionState.floatValue
                                scaleX = animation.scaleState.floatValue
                                scaleY = animation.scaleState.floatValue
                                alpha = animation.alphaState.floatValue
                            },
                    )
                }
            }
        }
    }
}

@Composable
fun ShowContent(
    expandedState: Boolean,
    data: XpReward,
    alphaLevel: Boolean,
    onAnimationFinished: () -> Unit,
    yOffset: Modifier,
) {
    // The title depends only on expandedState and is read again on every recomposition.
    val title = if (expandedState) stringResource(R.string.xp_detail_title_expanded) else stringResource(R.string.xp_detail_title)
    // Starts null, so ShowAnimatedProgress first composes with its fixed invisible values and
    // switches to the animated branch once the effect sets a detail.
    val detailState = remember { mutableStateOf<XpDetail?>(null) }
    // Keyed on alphaLevel, the reward and the title, so the detail is rebuilt when any of them
    // changes or on first entry; a Zero reward never sets it and detailState stays null.
    LaunchedEffect(alphaLevel, data, title) {
        if (data is XpReward.Earned) {
            detailState.value = XpDetail(title, data.amount, data.totalXp)
        }
    }
    Column(yOffset.padding(top = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The reward type picks the view; both routes receive onAnimationFinished.
        when (data) {
            is XpReward.Earned -> ShowAnimatedProgress(detailState, alphaLevel, onAnimationFinished)
            is XpReward.Zero -> ShowSuccessPanel(data, onAnimationFinished)
        }
    }
}

@Composable
fun ShowSuccessPanel(
    alphaLevel: XpReward.Zero,
    animating: () -> Unit,
    yOffset: Modifier = Modifier,
) {
    // No offset is passed here from ShowContent, so the column uses the default Modifier.
    Column(yOffset.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // visible is always true; the content shows the reward's message and reports completion
        // once the visibility transition has settled.
        AnimatedVisibility(visible = true) {
            // AnimatedVisibilityContent returns a block that takes the AnimatedVisibilityScope;
            // this passes it that scope.
            AnimatedVisibilityContent(animating, alphaLevel)(this)
        }
    }
}

@Composable
fun ShowXpProgressContactCentreContent(
    xpState: State<Int?>,
    modifier: Modifier,
) {
    val baseColor = MaterialTheme.colorScheme.onSurface
    // The counter rolls to the score over 450ms with FastOutSlowInEasing; a null score counts as
    // 0.
    val score = animateIntAsState(
        xpState.value ?: 0,
        tween(450, easing = FastOutSlowInEasing),
        label = "XP Score",
    ).asIntState()
    // While the score is null the counter keeps onSurface colour and scale 1, with no pulse.
    val counter = if (xpState.value == null) {
        remember { TotalEarnedAnimationValues(score, mutableStateOf(baseColor), mutableFloatStateOf(1f)) }
    } else {
        // The colour pulses from onSurface to accent tone 500 and back, interpolated through a
        // converter built for the base colour's colour space.
        val colors = arrayOf(baseColor, MaterialTheme.colorScheme.accentPalette.tone(500), baseColor)
        val converter = remember { Color.VectorConverter(baseColor.colorSpace) }
        val color = animateValueKeyframes(colors, converter, { _, _ -> tween() }, 400)
        val scale = animateFloatKeyframes(floatArrayOf(1f, 1.2f, 1f), { _, _ -> tween() }, 400)
        remember(score, color, scale) { TotalEarnedAnimationValues(score, color, scale) }
    }
    // Holds the counter's width in pixels, written by the last lambda given to
    // AnimatedCounterText.
    val textWidth = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val iconSpacing = remember { with(density) { 30.dp.toPx() } }
    // Shifts the row so that the counter and its icon sit centred as one group
    val rowShift = remember {
        derivedStateOf {
            // For example, text 200px wide and iconSpacing 60px at density 2 give (200 - 60) / 2 =
            // 70px, or -70px in right-to-left layouts.
            val shift = (textWidth.floatValue - iconSpacing) / 2f
            if (isRtl) -shift else shift
        }
    }
    // Uses the default locale, so a total such as 12345 is shown with that locale's grouping
    // separators.
    val format = remember { NumberFormat.getNumberInstance() }
    Box(modifier) {
        Column(Modifier.fillMaxWidth()) {
            // Locale.ROOT keeps the uppercasing independent of the device language.
            Text(
                text = stringResource(R.string.xp_total_label).uppercase(Locale.ROOT),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.neutralPalette.tone(700),
                style = LocalAppTypography.current.overline,
            )
            Row(Modifier.fillMaxWidth().graphicsLayer { translationX = rowShift.value }) {
                val compact = isCompactHeight(LocalConfiguration.current)
                AnimatedCounterText(
                    TextSource { format.format(counter.xpValueState.intValue) },
                    ColorProducer { counter.xpColorState.value },
                    if (compact) LocalAppTypography.current.displayXLarge else LocalAppTypography.current.display2XLarge,
                    Modifier.fillMaxWidth(0.5f)
                        .heightIn(min = if (compact) 48.dp else 64.dp)
                        .graphicsLayer {
                            scaleX = counter.xpScaleState.floatValue
                            scaleY = counter.xpScaleState.floatValue
                            // Pivot is half the text width as a fraction of the box: text 120px in
                            // a 400px box gives 0.15. A zero-width box falls back to 0.5.
                            val pivot = if (size.width > 0f) textWidth.floatValue / 2f / size.width else 0.5f
                            // The origin sits half the text width in from the box's trailing edge:
                            // 0.85 in left-to-right, 0.15 in right-to-left for the example above.
                            transformOrigin = TransformOrigin(if (isRtl) pivot else 1f - pivot, 0.5f)
                        },
                    { width, _ -> textWidth.floatValue = width },
                )
                val sparkles = if (xpState.value == null) {
                    null
                } else {
                    // Three of the five entries are 0, so the sparkles most often do not turn; the
                    // pick is drawn each time this line runs.
                    val angle = remember { arrayOf(0f, 0f, 0f, 90f, 180f) }.random()
                    val popMillis = 200
                    val staggerMillis = 250
                    val settleMillis = 300
                    // The first star pops from 0 to 1.4 in 200ms, then settles to 1 in 300ms.
                    val firstScale = animateFloatKeyframes(
                        floatArrayOf(0f, 1.4f, 1f),
                        { from, _ -> tween(if (from == 0f) popMillis else settleMillis) },
                        0,
                    )
                    // The second star peaks lower at 1.3 and starts 250ms later, so the two stars
                    // pop one after the other.
                    val secondScale = animateFloatKeyframes(
                        floatArrayOf(0f, 1.3f, 1f),
                        { from, _ ->
                            if (from == 0f) tween(popMillis, delayMillis = staggerMillis) else tween(settleMillis)
                        },
                        0,
                    )
                    // The rotations last 500ms, matching pop plus settle, with the second delayed
                    // by the same 250ms stagger.
                    val firstRotation = animateFloatKeyframes(
                        floatArrayOf(0f, angle),
                        { _, _ -> tween(popMillis + settleMillis) },
                    )
                    val secondRotation = animateFloatKeyframes(
                        floatArrayOf(0f, angle),
                        { _, _ -> tween(popMillis + settleMillis, delayMillis = staggerMillis) },
                    )
                    remember(firstScale, firstRotation, secondScale, secondRotation) {
                        XpSparkleAnimationValues(
                            QuadStarAnimationValues(firstScale, firstRotation),
                            QuadStarAnimationValues(secondScale, secondRotation),
                        )
                    }
                }
                // A 24dp dot after the counter; it is also the shape rowShift's 30dp iconSpacing
                // makes room for.
                ShowSurface(
                    Modifier.padding(start = 6.dp).size(24.dp).align(Alignment.CenterVertically),
                    sparkles = sparkles,
                )
            }
        }
    }
}

@Composable
fun ShowLabeledValue(
    detail: XpDetail,
    modifier: Modifier,
    palette: ColorScale = MaterialTheme.colorScheme.accentPalette,
) {
    // A rounded pill in tone 100 with the label at the start and the amount at the end, pushed
    // apart by SpaceBetween.
    Row(
        modifier.heightIn(min = 40.dp)
            .background(palette.tone(100), LocalAppShapes.current.medium)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(detail.label, color = palette.tone(700), style = LocalAppTypography.current.bodySmall)
        Row(Modifier.padding(start = 16.dp)) {
            // The amount is shown with a plus sign and no locale grouping, unlike the counter,
            // which uses NumberFormat.
            Text("+${detail.xp}", color = palette.tone(700), style = LocalAppTypography.current.bodySmall)
            ShowSurface(
                Modifier.padding(start = 2.dp).size(12.dp).align(Alignment.CenterVertically),
                palette.tone(700),
            )
        }
    }
}

@Composable
fun ShowSurface(
    modifier: Modifier,
    color: Color = MaterialTheme.colorScheme.accentPalette.tone(500),
    sparkles: XpSparkleAnimationValues? = null,
) {
    BoxWithConstraints(modifier) {
        // The radius is half the smaller side, so a 24dp box at density 2 gives a 24px circle
        // filling the square.
        val radius = with(LocalDensity.current) { minOf(maxWidth, maxHeight).toPx() } / 2f
        Canvas(Modifier.matchParentSize()) {
            drawCircle(color = color, radius = radius)
            if (sparkles != null) {
                // Both sparkles share one geometry; only their rotation and scale values differ.
                for (sparkle in listOf(sparkles.bigValues, sparkles.smallValues)) {
                    // Rotation and scaling pivot on the canvas centre. A scale of 0 collapses the
                    // sparkle onto the centre, and 1.4 pushes it past the corner.
                    rotate(sparkle.rotation.floatValue) {
                        scale(sparkle.scale.floatValue) {
                            // Each sparkle is a circle a quarter of the radius, centred on the
                            // square's top-end corner: at radius 24px that is a 6px circle at (48,
                            // 0).
                            drawCircle(
                                color = color,
                                radius = radius / 4f,
                                center = Offset(center.x + radius, center.y - radius),
                            )
                        }
                    }
                }
            }
        }
    }
}
