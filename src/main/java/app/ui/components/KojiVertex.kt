/*
 * Describes one outline vertex with two control points at distances d1 and d2 on opposite sides
 * along its angle, and can rotate all three about the origin.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import kotlin.math.cos
import kotlin.math.sin

data class KojiVertex(
    val x: Float,
    val y: Float,
    val d1: Float,
    val d2: Float,
    val angle: Float,
    val boneWeight: BoneWeight
) {
    val angleRad: Float = Math.toRadians(angle.toDouble()).toFloat()
    val oppositeAngleRad: Float = Math.toRadians((angle + 180f).toDouble()).toFloat()

    /**
     * The unrotated group, computed once at construction.
     */
    val vertexGroup = groupAt(0f)
    /**
     * offsetAngle is in radians, unlike angle. For example, vertex (55, 0) with angle 90 and d1 =
     * d2 = 11.08 gives x1 about (55, 11.08) and x2 about (55, -11.08) before rotation.
     */
    fun groupAt(offsetAngle: Float): VertexGroup {
        val offsetCos = cos(offsetAngle)
        val offsetSin = sin(offsetAngle)
        return VertexGroup(
            vertex = Offset(x, y).rotatePoint(offsetCos, offsetSin),
            x1 = offsetAt(d1, angleRad).rotatePoint(offsetCos, offsetSin),
            x2 = offsetAt(d2, oppositeAngleRad).rotatePoint(offsetCos, offsetSin)
        )
    }

    fun offsetAt(offset: Float, angle: Float) =
        Offset(x + offset * cos(angle), y + offset * sin(angle))

    data class VertexGroup(val vertex: Offset, val x1: Offset, val x2: Offset)

    companion object {
        private fun Offset.rotatePoint(cos: Float, sin: Float) =
            Offset(x * cos - y * sin, x * sin + y * cos)
    }
}
