/*
 * Builds and caches a 16 by 16 dp vector from three paths filled with ColorSwatches.baseB. The
 * last path uses even-odd filling, so where its subpaths overlap nothing is painted.
 */
package app.icons

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Set once by the getter below. Because nothing clears it, the fill colour is fixed at the first
 * build.
 */
private var _lockMetered: ImageVector? = null
/**
 * Viewport and default size are both 16, so path coordinates read directly as dp.
 */
val FilledIcons.LockMetered: ImageVector
    get() = _lockMetered ?: ImageVector.Builder(
        name = "LockMetered",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        // This outline leaves the lower-right region beyond about x 8 and y 8.4 uncovered. That is
        // where the third path, spanning x 9.07 to 15.9 and y 8.965 to 16, is drawn.
        addPath(
            pathData = addPathNodes("M6.295,14.711C5.523,14.592 4.77,14.349 4.066,13.99 2.668,13.276 1.534,12.137 0.826,10.737 0.119,9.337 -0.126,7.748 0.129,6.2 0.383,4.652 1.123,3.225 2.242,2.124 3.36,1.024 4.799,0.308 6.351,0.079 7.903,-0.15 9.488,0.121 10.876,0.851 12.265,1.582 13.385,2.735 14.075,4.144 14.423,4.854 14.653,5.611 14.76,6.385 14.852,7.052 14.854,7.732 14.761,8.406L13.154,8.153C13.302,7.028 13.115,5.882 12.615,4.86 12.076,3.76 11.202,2.861 10.119,2.291 9.036,1.721 7.799,1.51 6.589,1.688 5.378,1.867 4.255,2.426 3.382,3.284 2.51,4.142 1.932,5.256 1.734,6.464 1.535,7.671 1.726,8.911 2.278,10.003 2.83,11.096 3.715,11.984 4.805,12.541 5.793,13.045 6.903,13.253 8.001,13.144V14.759C7.407,14.83 6.936,14.811 6.295,14.711Z"),
            fill = ColorSwatches.baseB,
            strokeLineWidth = 1.0f
        )
        // A filled L shape made of two bars about 1.7 units thick: one runs from y 3.415 down to
        // 8.822, the other runs right to x 10.849.
        addPath(
            pathData = addPathNodes("M6.011,3.415H7.719V7.115H10.849V8.822H6.011V7.968Z"),
            fill = ColorSwatches.baseB,
            strokeLineWidth = 1.0f
        )
        // The inner subpath cuts the shackle opening out of the lock body.
        addPath(
            pathData = addPathNodes("M12.475,8.965C11.55,8.965 10.8,9.715 10.8,10.64V11.019H10.649C10.45,11.019 10.266,11.127 10.168,11.3L9.071,13.238C8.976,13.407 8.976,13.613 9.071,13.782L10.168,15.72C10.266,15.893 10.45,16 10.649,16H14.32C14.519,16 14.702,15.893 14.8,15.72L15.897,13.782C15.993,13.613 15.993,13.407 15.897,13.238L14.8,11.3C14.702,11.127 14.519,11.019 14.32,11.019H14.15V10.64C14.15,9.715 13.4,8.965 12.475,8.965ZM13.154,11.019V10.64C13.154,10.265 12.85,9.961 12.475,9.961 12.1,9.961 11.796,10.265 11.796,10.64V11.019Z"),
            pathFillType = PathFillType.EvenOdd,
            fill = ColorSwatches.baseB,
            strokeLineWidth = 1.0f
        )
    }.build().also { _lockMetered = it }
