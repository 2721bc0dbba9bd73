/*
 * Holds a task callback that returns false for every task and every component match. It also holds
 * two geometry helpers: one adds a rotated rectangle to a Path, and the other packs a point given
 * by length and angle into a Long.
 */
package app.ui.extensions

import android.content.ComponentName
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Path
import com.google.android.gms.gcm.OneoffTask
import gcm.TaskCallback

class GcmTaskHandler : TaskCallback {
    override fun onRunTask(task: OneoffTask): Boolean {
        return false
    }

    override fun matches(name: ComponentName, tag: String): Boolean {
        return false
    }

    /**
     * This is a mutable static field that stays null until it is assigned.
     */
    companion object {
        @JvmField
        var instance: GcmTaskHandler? = null
    }
}

/**
 * Each corner is the half-size vector rotated by degrees around center. For degrees 0, a 10x4 size
 * and a center of (0,0), the path runs (-5,-2), (5,-2), (5,2), (-5,2), which is clockwise on a
 * y-down canvas.
 */
fun addRotatedRectPath(path: Path, center: Offset, size: Size, degrees: Float) {
    val angle = degrees.toDouble() * 3.141592653589793 / 180.0
    val cos = Math.cos(angle).toFloat()
    val sin = Math.sin(angle).toFloat()

    val halfSize = size.center
    val sizeX = halfSize.x
    val sizeY = halfSize.y

    val dx = sizeX * cos
    val dy = sizeY * cos

    val dxY = sizeX * sin
    val dyY = sizeY * sin

    val cx = center.x
    val cy = center.y

    path.moveTo(cx - dx + dyY, cy - dxY - dy)
    path.lineTo(cx + dx + dyY, cy + dxY - dy)
    path.lineTo(cx + dx - dyY, cy + dxY + dy)
    path.lineTo(cx - dx - dyY, cy - dxY + dy)
    path.close()
}

/**
 * Here angle is taken in radians, unlike degrees above. For example, magnitude 2 and angle 0 give
 * x=2 and y=0.
 */
fun polarOffset(magnitude: Float, angle: Float): Long {
    val rad = angle.toDouble()
    // Relative to the origin
    val x = Math.cos(rad).toFloat() * magnitude + 0f
    val y = magnitude * Math.sin(rad).toFloat() + 0f
    // The bits of x fill the high 32 bits and the bits of y the low 32. Masking y stops sign
    // extension of a negative y from overwriting x.
    return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
}
