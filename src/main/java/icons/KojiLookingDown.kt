/*
 * Builds a 40 by 26 dp icon from three filled paths and keeps it in the file-private field after
 * the first read.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

private var icon: ImageVector? = null

val IconScope.kojiLookingDown: ImageVector get() {
    return icon ?: ImageVector.Builder("KojiLookingDown", 40.dp, 26.dp, 40f, 26f).apply {
        // The arcs reach y 40 at the bottom, past the 26-unit viewport height, so the lower part
        // of the shape lies outside the viewport.
        drawPath(
            "M40,20c0,-4,-2.6,-6.2,-4,-7.1c-3.6,-2.2,-7.2,-6,-9,-9.1a8,8,0,0,0,-7,-3.8a8,8,0,0,0,-7,3.8c-1.8,3.2,-5.4,7,-9,9c-1.4,1,-4,3.2,-4,7.2s2.6,6.2,4,7.1c3.6,2.2,7.2,6,9,9.1a8,8,0,0,0,7,3.8a8,8,0,0,0,7,-3.8c1.8,-3.2,5.4,-7,9,-9c1.4,-1,4,-3.2,4,-7.2z",
            fill = ColorSwatches.green500
        )

        drawPath(
            "M28.6,12.6c0,-2,-1.7,-3.8,-3.8,-3.8h-9.6a3.8,3.8,0,0,0,-3.8,3.8v9.2h17.2v-9.2z",
            fill = ColorSwatches.baseC
        )

        drawPath("M15.7,21.8h8.8v-6h-8.8v6z", fill = ColorSwatches.baseB)
    }.build().also { icon = it }
}
