/*
 * Builds a 163 by 163 dp icon and keeps it in the file-private field after the first read. It
 * shows a green body with a face on the left and a yellow badge on the right. Paths are added in
 * order, so later ones lie over earlier ones.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

private var icon: ImageVector? = null

val IconScope.kojiHoldingALeaguesBadge: ImageVector get() {
    return icon ?: ImageVector.Builder("KojiHoldingALeaguesBadge", 163.dp, 163.dp, 163f, 163f).apply {
        drawPath(
            "M30.3,47.7a22.5,22.5 0,0 1,35.8 -7.6,77.9 77.9,0 0,0 39,20.5A19.2,19.2 0,0 1,117.8 90,218 218,0 0,0 90.5,139a24.4,24.4 0,0 1,-39 8.8A94,94 0,0 0,16 126.2c-13,-4.8 -18,-20.7 -10,-32.1 11,-13.8 17.4,-30.3 24.4,-46.4Z",
            fill = ColorSwatches.green500
        )

        drawPath(
            "M34.8,95a12,12,0,0,0,14.3,9l25.4,-5.7a12,12,0,0,0,9,-14.4l-4.9,-21.8l-48.7,11l4.9,21.9z",
            fill = ColorSwatches.baseC
        )

        drawPath("M48.3,85.3l20.7,-4.7l-3.5,-15.6l-20.7,4.7l3.5,15.6z", fill = ColorSwatches.baseB)

        // This shape is added before the badge face at 189, which covers y 10.6 to 79.1, so only
        // its strip from there down to y 86 shows.
        drawPath("M162,55H86.7v8.8l23,22.2H139l23,-22.2z", fill = ColorSwatches.yellow700)

        drawPath("M162,21.9l-11.6,-11.3h-52L86.7,22v34.6l23,22.5h29.4l23,-22.5z", fill = ColorSwatches.yellow500)

        drawPath(
            "M154.6,25.6l-8.6,-8.2h-43.2l-8.6,8.2v28.6l18.4,18.1h23.6l18.4,-18V25.5Z",
            fill = ColorSwatches.baseB,
            fillAlpha = 0.2f,
            strokeAlpha = 0.2f,
        )

        drawPath("M112.6,10.6h15.1v6.8h-15v-6.8ZM112.6,72.3h15.1v6.8h-15v-6.8Z", fill = ColorSwatches.yellow300)

        // Two four-pointed stars; lowercase l is relative, so 121.7,28.2 plus 5,13.7 gives the
        // point 126.7,41.9.
        drawPath(
            "M121.7,28.2l5,13.7l13.7,5l-13.7,5.1l-5,13.7l-5,-13.7l-13.8,-5l13.7,-5.1l5,-13.7zm14.6,-4.6l2.4,6.4l6.3,2.3l-6.3,2.4l-2.4,6.3l-2.3,-6.3l-6.4,-2.4l6.4,-2.3l2.3,-6.4z",
            fill = ColorSwatches.yellow400
        )
    }.build().also { icon = it }
}
