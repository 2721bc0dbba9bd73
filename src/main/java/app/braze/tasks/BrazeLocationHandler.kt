/*
 * Acts as a one-argument callback whose behavior is fixed by kind: kind 0 passes the payload and
 * argument to a geofence call, and any other kind copies scale and rotation from animation values
 * onto a graphics layer.
 */
package app.braze.tasks

import androidx.compose.ui.graphics.GraphicsLayerScope
import animation.EndStateValues
import com.braze.managers.BrazeGeofenceManager
import com.braze.models.IBrazeLocation

/**
 * Runs one of several single-argument actions on [payload], selected by [kind].
 */
internal class BrazeLocationHandler(
    private val payload: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? =
        when (kind) {
            0 -> BrazeGeofenceManager.h(payload as BrazeGeofenceManager, it as IBrazeLocation)
            else -> {
                val args = payload as EndStateValues?
                val scope = it as GraphicsLayerScope
                // A null payload or missing animation values leaves the layer untouched.
                if (args != null) {
                    val vec = args.animationValues
                    if (vec != null) {
                        val onChange = vec.scale
                        with(scope, fun GraphicsLayerScope.() {
                    // Both axes read the same scale value, so scaling stays uniform.
                    this.scaleX = onChange.value()
                    this.scaleY = onChange.value()
                    this.rotationZ = vec.rotation.value()
                })
                    }
                }
                Unit
            }
        }
}
