/*
 * Draws a gauge into a Compose DrawScope each time an instance is invoked, reading animated values
 * from config on every call. Tick marks and zones come first, and each is skipped when its alpha
 * is at or below zero. Next, the dial and needle outlines are rebuilt into the paths held by
 * dialState and needleState, but only when their inputs differ from the cached ones. Last, the
 * dial path is filled and then optionally stroked, brushed and overlaid under one
 * translate-rotate-scale transform, with the needle clipped inside it.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.withTransform
import app.state.ConstraintScope
import kotlin.math.abs

/**
 * Implementing (DrawScope) -> Unit lets an instance be passed wherever a draw lambda is expected.
 * dialState and needleState are written during drawing, so they act as caches that persist across
 * invocations.
 */
class GaugeDrawer(
    val config: ConstraintScope,
    val colorStart: Color,
    val colorEnd: Color,
    val dialState: EndstatePageScope,
    val needleState: NeedleState,
    val painter: Brush,
    val painterState: State<Brush?>,
    val highlightColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            // Tick marks, drawn on a vertically squashed plane
            val ticks = config.ticks
            val tickAlpha = ticks.alpha.value
            // Written as !(alpha <= 0f), a NaN alpha still enters the block, which alpha > 0f
            // would not allow.
            if (!(tickAlpha <= 0f)) {
                withTransform({
                    scale(scaleX = 1f, scaleY = 0.31f, pivot = center)
                    // The strip height is divided by the same factor used in the vertical scale
                    // above, so the offset is expressed in the squashed coordinate space.
                    translate(
                        left = center.x,
                        top = IndicatorSizes.sizeStrip.height / 0.31f + center.y,
                    )
                    // The pivot is the origin because the translate has already moved the origin
                    // to the gauge centre.
                    rotate(degrees = ticks.rotation.value + 90f, pivot = Offset.Zero)
                }) {
                    // Tick length grows with alpha, so at alpha 0.5 it is half the handle width.
                    val tickLength = IndicatorSizes.sizeHandle.width * tickAlpha
                    val tickRatio = IndicatorSizes.sizeTick.width / IndicatorSizes.sizeHandle.width
                    // Scaling about the origin shrinks this shape toward the gauge centre as alpha
                    // falls.
                    scale(scale = tickAlpha, pivot = Offset.Zero) {
                        D7.p3_2.b(this, x0.g0_2.a_2(tickShape), tickLength * 0.26666668f, x0.L_2.b)
                    }
                    // Major ticks are drawn before minor ticks, so minor ticks paint over them
                    // where they overlap.
                    val drawTick = TickDrawer(tickRatio, colorStart, this)
                    drawTick(ticks.majorValue.value, ticks.majorLength.value)
                    drawTick(ticks.minorValue.value, ticks.minorLength.value)
                }
            }

            val zones = config.zones
            val zoneAlpha = zones.alpha.value
            if (!(zoneAlpha <= 0f)) {
                // With left and top left at their defaults of zero, the clip runs from the canvas
                // corner down to one strip height below the centre.
                clipRect(
                    right = size.width,
                    bottom = IndicatorSizes.sizeStrip.height + center.y,
                ) {
                    val drawZone = ZoneDrawer(zoneAlpha, colorEnd, this)
                    // Zones are drawn in list order, so later zones cover earlier ones.
                    for (zone in zones.items) {
                        drawZone(
                            zone.start.value,
                            zone.end.value,
                            zone.startOffset.value,
                            zone.endOffset.value,
                        )
                    }
                }
            }

            // Read once here, before any transform. A null brush skips the overlay at the end.
            val overlayBrush = painterState.value

            // Rebuild the dial outline only when its bounds change
            val bounds = EndstatePageScope.Bounds(
                top = config.bounds.top.value,
                left = config.bounds.left.value,
                bottom = config.bounds.bottom.value,
                right = config.bounds.right.value,
            )
            // Equal bounds reuse the existing path, so the arc mapping runs only when a bound
            // value changes.
            if (dialState.bounds != bounds) {
                dialState.bounds = bounds
                val points = arcSegments.map {
                    val weights = it.weights
                    // Each segment's angle is a weighted sum of the four bounds. With top 10, a
                    // top weight of 1 and all other weights 0, the segment turns 10 degrees.
                    val degrees = bounds.top * weights.top +
                            bounds.left * weights.left +
                            bounds.bottom * weights.bottom +
                            bounds.right * weights.right
                    // A zero angle returns the segment's origin without calling point.
                    if (degrees == 0f) it.origin
                    else it.point(Math.toRadians(degrees.toDouble()).toFloat())
                }
                // The path starts at the end of the last segment so that the first cubic closes
                // the loop back from it.
                val start = points.last().end
                // Locking the path makes reset and rebuild one unit for any other code that
                // synchronizes on the same object.
                synchronized(dialState.path) {
                    with(dialState.path) {
                        reset()
                        moveTo(
                            x = start.x,
                            y = start.y
                        )
                        points.forEachIndexed { index, point ->
                            val previous = points.getOrNull(index - 1)?.start
                                ?: points.last().start
                            // The first control point is the previous segment's start, wrapping to
                            // the last segment when index is 0. The second is this segment's own
                            // control point.
                            cubicTo(
                                x1 = previous.x,
                                y1 = previous.y,
                                x2 = point.control.x,
                                y2 = point.control.y,
                                x3 = point.end.x,
                                y3 = point.end.y,
                            )
                        }
                    }
                }
            }

            // Rebuild the needle outline only when its parameters change
            val needleRotation = config.needleRotation.value
            val needleScale = config.needleScale.value
            val needleOffset = config.needle.offset.value
            val needleYInput = config.needle.yInput.value
            val needleReflect = config.needle.reflect.value
            val params = NeedleState.Params(
                rotation = needleRotation,
                scale = needleScale,
                offset = needleOffset,
                yInput = needleYInput,
                reflect = needleReflect,
            )
            if (needleState.params != params) {
                needleState.params = params
                val needleSize = IndicatorSizes.sizeNeedle
                // Corners sharpen as rotation or scale moves away from zero. Rotation 0.5 with
                // scale 0 gives a radius of x 5, y 10.
                val cornerRadius = CornerRadius(
                    x = (1f - abs(needleRotation)) * 10f,
                    y = (1f - abs(needleScale)) * 10f,
                )
                val baseRect = Rect(-needleSize.center, needleSize)
                // The quarter-radius shift changes sign with reflect: a y radius of 10 shifts by
                // 2.5, or by -2.5 when reflected.
                val cornerShift = cornerRadius.y / (if (needleReflect) -4 else 4)
                val bodySize = Size(needleSize.width, needleSize.height * needleOffset)
                val remaining = needleSize.height - bodySize.height
                // Lift places the shortened body within the leftover height. yInput 0 keeps it at
                // the top, and 1 pushes it down by the full remainder.
                val lift = needleYInput * remaining
                val shiftX = bodySize.width * needleRotation
                val shiftY = bodySize.height * needleScale
                // Positive shifts pull the left or top edge inward, and negative shifts pull the
                // right or bottom edge inward. A shiftX of -3 moves the right edge left by 3 and
                // leaves the left edge in place.
                val rect = Rect(
                    left = baseRect.left + shiftX.coerceAtLeast(0f),
                    top = baseRect.top + shiftY.coerceAtLeast(0f) + lift + cornerShift,
                    right = baseRect.right + shiftX.coerceAtMost(0f),
                    bottom = baseRect.bottom + shiftY.coerceAtMost(0f) + (lift - remaining) + cornerShift,
                )
                // Reflect rounds the top corners. Otherwise the bottom corners are rounded.
                val roundRect = if (needleReflect) {
                    RoundRect(rect, topLeft = cornerRadius, topRight = cornerRadius)
                } else {
                    RoundRect(rect, bottomRight = cornerRadius, bottomLeft = cornerRadius)
                }
                synchronized(needleState.path) {
                    with(needleState.path) {
                        reset()
                        // When offset is zero or negative, only an open curve along the bottom
                        // edge is built, with rounded ends rising by the y radius, rather than a
                        // closed rounded rectangle.
                        if (needleOffset > 0f) {
                            addRoundRect(roundRect)
                        } else {
                            moveTo(rect.left, rect.bottom - cornerRadius.y)
                            quadraticBezierTo(rect.left, rect.bottom, cornerRadius.x + rect.left, rect.bottom)
                            lineTo(rect.right - cornerRadius.x, rect.bottom)
                            quadraticBezierTo(rect.right, rect.bottom, rect.right, rect.bottom - cornerRadius.y)
                        }
                    }
                }
            }

            val dialAlpha = config.alpha.value
            if (!(dialAlpha <= 0f)) {
                withTransform({
                    translate(
                        left = config.offsetX.value * IndicatorSizes.sizeTravel.width + center.x,
                        top = config.offsetY.value * IndicatorSizes.sizeTravel.height + center.y,
                    )
                    rotate(degrees = config.rotation.value, pivot = Offset.Zero)
                    // Each axis shrinks by up to half as the absolute needle rotation or scale
                    // approaches 1.
                    scale(
                        scaleX = config.scaleX.value * (1f - abs(needleRotation) / 2f),
                        scaleY = config.scaleY.value * (1f - abs(needleScale) / 2f),
                        pivot = Offset.Zero,
                    )
                }) {
                    drawPath(
                        path = dialState.path,
                        color = colorEnd,
                        alpha = dialAlpha
                    )
                    // The highlight outline is drawn over the fill at the same alpha.
                    if (config.highlighted.value) drawPath(
                        path = dialState.path,
                        color = highlightColor,
                        alpha = dialAlpha,
                        style = Stroke(width = 8f)
                    )
                    if (config.brushAlpha.value > 0f) drawPath(
                        path = dialState.path,
                        brush = painter,
                        alpha = config.brushAlpha.value * dialAlpha
                    )
                    if (config.needle.visible.value) {
                        // The needle is clipped to the dial outline, so none of it draws outside
                        // the dial.
                        clipPath(dialState.path) {
                            val quarter = IndicatorSizes.sizeNeedle / 4f
                            val shiftX = quarter.width * config.needle.shiftX.value
                            val shiftY = quarter.height * config.needle.shiftY.value
                            // This shifts the shared draw transform directly, and the finally
                            // block reverses it so later drawing is not offset, even if needle
                            // drawing throws.
                            drawContext.transform.translate(
                                left = shiftX,
                                top = shiftY
                            )
                            try {
                                if (config.needle.offset.value > 0f) {
                                    drawPath(
                                        path = needleState.path,
                                        color = x0.L_2.c,
                                        alpha = dialAlpha
                                    )
                                    // The fill is clipped to the needle outline that was just
                                    // filled.
                                    clipPath(needleState.path) {
                                        drawNeedleFill(
                                            this,
                                            config.needle,
                                            x0.L_2.b(x0.L_2.b, dialAlpha)
                                        )
                                    }
                                } else drawPath(
                                    path = needleState.path,
                                    color = x0.L_2.b(x0.L_2.b, 0.5f * dialAlpha),
                                    style = Stroke(width = 4f)
                                )
                            } finally {
                                drawContext.transform.translate(
                                    left = -shiftX,
                                    top = -shiftY
                                )
                            }
                        }
                    }
                    // The overlay is drawn last, so it sits above the fill, brush and needle.
                    if (config.overlayAlpha.value > 0f && overlayBrush != null) drawPath(
                        path = dialState.path,
                        brush = overlayBrush,
                        alpha = config.overlayAlpha.value * dialAlpha,
                    )
                }
            }
        }
    }
}
