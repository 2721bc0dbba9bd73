/*
 * Draws the Koji icon on a canvas and defines two shapes alongside it. KojiIcon layers, around the
 * canvas center, a radial glow in the secondary color, two helper drawings and then one oval per
 * eye taken from the Koji. The file also builds a seven-point star path and a ring of twelve
 * weighted vertices.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.util.fastForEachIndexed
import app.koji.Koji
import app.theme.primaryPalette
import app.theme.secondaryPalette
import app.util.polarOffset
import kotlin.math.PI

@Composable
fun KojiIcon(koji: Koji, modifier: Modifier) {
    val color = MaterialTheme.colors.primaryPalette.shade(500)
    val secondary = MaterialTheme.colors.secondaryPalette.shade(500)
    val contentColor = LocalContentColor.current
    val glowLensDotEye = remember { EyeAnimationHolder() }
    val bioluminescenceEyeSpecs = remember { EndstateArgs() }
    // Rebuilt only when the secondary color changes; the gradient fades from full secondary to
    // transparent over 61.41 px from the origin.
    val glowBrush = remember(secondary) {
        Brush.radialGradient(
            colors = listOf(secondary, secondary.copy(alpha = 0.0f)),
            center = Offset.Zero,
            radius = 61.41f
        )
    }
    // Read only inside the draw block, so any snapshot state behind koji.eyes invalidates drawing
    // rather than this composable.
    val eyes = remember { derivedStateOf { koji.eyes } }

    // Offscreen compositing renders the whole canvas into its own layer before it reaches the
    // screen.
    Canvas(
        modifier = modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    ) {
        // Moves the origin to the canvas center; the glow circle, given no radius, spans half the
        // smaller canvas side, and each later layer draws over the earlier ones.
        translate(left = center.x, top = center.y) {
            drawCircle(brush = glowBrush, center = Offset.Zero)
            glowLensDotEye.draw(this, koji, color)
            bioluminescenceEyeSpecs.draw(this, koji, secondary)
            eyes.value.forEach { eye -> drawKoji(eye, contentColor) }
        }
    }
}

/**
 * Draws one eye as an oval of EyeSize times the eye's scale, centered on its position; for
 * example, x = 1 maps to half the eye area's width right of the origin.
 */
private fun DrawScope.drawKoji(eye: Koji.EyeAnimation, color: Color) {
    val eyeSize = EyeSize * eye.scale.value
    val areaCenter = EyeAreaSize.center
    val position = Offset(eye.x.value, eye.y.value)

    // Normalized position scaled to the eye area, then centered on the eye
    val eyeOffset = Offset(position.x * areaCenter.x, position.y * areaCenter.y) - eyeSize.center
    // Looking up shifts the oval 2 px up, otherwise 2 px down.
    val lookOffset = if (eye.isLookingUp.value) -2f else 2f

    drawOval(
        color = color,
        topLeft = eyeOffset + Offset(0f, lookOffset),
        size = eyeSize
    )
}

/**
 * A closed seven-point star whose 14 points alternate between the outer radius KojiSize.width and
 * an inner radius of 0.7 times that.
 */
val path = Path().apply {
    val path = this

    val outerRadius = KojiSize.width
    val innerRadius = outerRadius * 0.7f
    val pointStartAngleRad = Math.toRadians(0.0).toFloat()
    val pointCount = 7
    // Each step is 2π/7, about 0.898 rad, and each inner point sits half a step, about 0.449 rad,
    // past its outer point.
    val pointAngleDeltaRad = (2 * PI / pointCount).toFloat()
    val halfPitchAngleDeltaRad = pointAngleDeltaRad / 2f

    // Alternating outer and inner points of a star
    val points = buildList {
        for (index in 0 until pointCount) {
            val pointAngleRad = index * pointAngleDeltaRad + pointStartAngleRad
            add(outerRadius.polarOffset(pointAngleRad))
            add(innerRadius.polarOffset(pointAngleRad + halfPitchAngleDeltaRad))
        }
    }

    points.fastForEachIndexed { index, point ->
        if (index == 0) {
            // Start a new sub-path
            path.moveTo(point.x, point.y)
        } else {
            // Create a line segment
            path.lineTo(point.x, point.y)
        }
    }
    // Joins the last inner point back to the first outer one.
    path.close()
}

/**
 * Twelve vertices reaching ±55 on each axis, running from the left point through top, right and
 * bottom; each bone weight sums to 1, blending the two neighboring sides.
 */
val vertices = listOf(
    KojiVertex(-55.0f, +0.0f, 11.080f, 11.080f, 270.00f, BoneWeight(left = 1.00f, top = 0.00f, right = 0.00f, bottom = 0.00f)),
    KojiVertex(-43.83f, -19.57f, 11.320f, 04.860f, -31.348f, BoneWeight(left = 0.75f, top = 0.25f, right = 0.00f, bottom = 0.00f)),
    KojiVertex(-19.12f, -44.66f, 03.840f, 10.240f, -59.734f, BoneWeight(left = 0.25f, top = 0.75f, right = 0.00f, bottom = 0.00f)),
    KojiVertex(+0.00f, -55.00f, 11.170f, 11.170f, 000.000f, BoneWeight(left = 0.00f, top = 1.00f, right = 0.00f, bottom = 0.00f)),
    KojiVertex(+19.12f, -44.66f, 10.240f, 03.840f, +59.759f, BoneWeight(left = 0.00f, top = 0.75f, right = 0.25f, bottom = 0.00f)),
    KojiVertex(+43.83f, -19.57f, 04.860f, 11.320f, +31.344f, BoneWeight(left = 0.00f, top = 0.25f, right = 0.75f, bottom = 0.00f)),
    KojiVertex(+55.00f, +0.00f, 11.080f, 11.080f, 090.00f, BoneWeight(left = 0.00f, top = 0.00f, right = 1.00f, bottom = 0.00f)),
    KojiVertex(+43.83f, +19.57f, 11.320f, 04.860f, 148.652f, BoneWeight(left = 0.00f, top = 0.00f, right = 0.75f, bottom = 0.25f)),
    KojiVertex(+19.12f, +44.66f, 03.840f, 10.240f, 120.265f, BoneWeight(left = 0.00f, top = 0.00f, right = 0.25f, bottom = 0.75f)),
    KojiVertex(+0.00f, +55.00f, 11.170f, 11.170f, 180.000f, BoneWeight(left = 0.00f, top = 0.00f, right = 0.00f, bottom = 1.00f)),
    KojiVertex(-19.12f, +44.66f, 10.240f, 03.840f, -120.241f, BoneWeight(left = 0.25f, top = 0.00f, right = 0.00f, bottom = 0.75f)),
    KojiVertex(-43.83f, +19.57f, 04.860f, 11.320f, -148.655f, BoneWeight(left = 0.75f, top = 0.00f, right = 0.00f, bottom = 0.25f)),
)
