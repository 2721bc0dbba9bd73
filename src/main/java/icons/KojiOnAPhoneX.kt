/*
 * Builds a 121 by 104 dp icon and keeps it in the file-private field after the first read. It
 * shows the green body and face on the left, a tilted phone at the lower right and a red cross at
 * the upper right. Paths are added in order, so later ones lie over earlier ones.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

private var icon: ImageVector? = null

val IconScope.kojiOnAPhoneX: ImageVector get() {
    return icon ?: ImageVector.Builder("KojiOnAPhoneX", 121.dp, 104.dp, 121f, 104f).apply {
        // A path that opens with lowercase m treats its first pair as absolute, so the body starts
        // at 94.68,47.48.
        drawPath(
            "m 94.68,47.48V47.48C94.67,37.97 88.66,32.87 85.1,30.7C76.81,25.65 68.33,16.77 63.91,9.18C62.25,6.34 57.09,0.32 47.51,0.32C37.93,0.32 32.78,6.34 31.12,9.18C26.7,16.77 18.22,25.65 9.93,30.7C6.37,32.86 0.36,37.97 0.35,47.47V47.48C0.35,47.48 0.35,47.48 0.35,47.48C0.36,56.98 6.37,62.09 9.93,64.26C18.22,69.31 26.7,78.19 31.12,85.77C32.78,88.62 37.93,94.64 47.51,94.64C57.09,94.64 62.25,88.62 63.91,85.77C68.33,78.19 76.81,69.31 85.1,64.26C88.66,62.09 94.67,56.98 94.68,47.48V47.48Z",
            fill = ColorSwatches.green500
        )

        drawPath(
            "m 71.09,37.76C71.09,32.55 66.87,28.33 61.66,28.33H40.73C35.52,28.33 31.3,32.55 31.3,37.76V58.64H71.09V37.76Z",
            fill = ColorSwatches.baseC
        )

        drawPath("m 53.4,58.85H71.09V41.17H53.4V58.85Z", fill = ColorSwatches.baseB)

        drawPath("m 88.6,46.1l31.72,8.5l-13.09,48.87l-31.72,-8.5z", fill = ColorSwatches.gray600)

        // Tracing the relative steps, both quads reach 120.32,54.6 and 107.23,103.47; this darker
        // one starts 6.86 units further along the top edge, which leaves a lighter strip on its
        // left.
        drawPath("m 95.46,47.94l24.86,6.66l-13.09,48.87l-24.86,-6.66z", fill = ColorSwatches.gray800)

        drawPath("m97.97,52.29l10.29,2.76l-2.76,10.29l-10.29,-2.76z", fill = ColorSwatches.gray600)

        // Circle of radius 2.66 made of four arcs; the next path repeats the shape at radius 1.33.
        drawPath(
            "m 101.8,55.15L101.8,55.15A2.66,2.66 60,0 1,103.68 58.42L103.68,58.42A2.66,2.66 60,0 1,100.42 60.3L100.42,60.3A2.66,2.66 60,0 1,98.54 57.04L98.54,57.04A2.66,2.66 60,0 1,101.8 55.15z",
            fill = ColorSwatches.baseB
        )

        drawPath(
            "m 104.28,61.33L104.28,61.33A1.33,1.33 60,0 1,105.22 62.96L105.22,62.96A1.33,1.33 60,0 1,103.59 63.91L103.59,63.91A1.33,1.33 60,0 1,102.65 62.27L102.65,62.27A1.33,1.33 60,0 1,104.28 61.33z",
            fill = ColorSwatches.baseB
        )

        drawPath(
            "m 108.76,29.31L115.41,22.67L117.3,24.57L110.66,31.21L117.3,37.85L115.41,39.75L108.76,33.11L102.12,39.75L100.22,37.85L106.86,31.21L100.22,24.57L102.12,22.67L108.76,29.31Z",
            fill = ColorSwatches.red500, stroke = ColorSwatches.red500, strokeWidth = 1f
        )
    }.build().also { icon = it }
}
