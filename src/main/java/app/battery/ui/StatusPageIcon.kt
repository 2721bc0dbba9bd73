/*
 * Provides two composable pieces chosen by constructor: the no-argument form draws a stopwatch
 * icon, and the Int form returns a keyframes animation spec with zero duration. In both modes the
 * Composer arrives as the second argument. The icon vector is assembled path by path on first use
 * and stored in kojiStopwatchCache, so later calls reuse the same ImageVector.
 */
package app.battery.ui

import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import icons.Koji
import icons.kojiStopwatchCache
import images.VectorImage
import app.theme.ColorSwatches
import vectors.path

class StatusPageIcon : (Any?, Any?, Any?) -> Any? {
    /**
     * 1 for the icon mode, 0 for the spec mode; invoke sends every value but 0 to the icon branch.
     */
    val kind: Int

    constructor() {
        kind = 1
    }

    constructor(unused: Int) {
        kind = 0
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                // The two groups opened here close in reverse order below, so each start has its
                // matching end.
                composer.startReplaceGroup(-435122325)
                composer.startReplaceGroup(-1540713525)
                // rememberedValue returns Composer.Empty the first time this slot is composed; the
                // KeyframesInit is then created and stored, and later recompositions get the same
                // instance back.
                var init = composer.rememberedValue()
                if (init === Composer.Empty) {
                    init = KeyframesInit(0)
                    composer.updateRememberedValue(init)
                }
                val spec = keyframes<Any?>(init as KeyframesInit)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                return spec
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // shouldExecute decides from the caller's changed bits whether this call must
                // draw; when it returns false, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val koji = Koji
                    var icon: ImageVector? = kojiStopwatchCache
                    // The cache is a shared top-level value, so one build serves every later call.
                    if (icon == null) {
                        // Builds the stopwatch vector once and caches it.
                        val vectorBuilder = ImageVector.Builder(
                            name = "KojiStopwatch",
                            defaultWidth = 137.dp,
                            defaultHeight = 136.dp,
                            viewportWidth = 137f,
                            viewportHeight = 136f,
                        )
                        // The viewport equals the 137 by 136 dp default size, so path coordinates
                        // map one unit to one dp at that size; paths paint in the order added,
                        // later ones over earlier ones.
                        koji.path(
                            vectorBuilder,
                            "m 19.38,37.4C23.35,23.23 40.2,17.32 52.15,25.91L56.87,29.31C62.03,33.02 67.81,35.8 73.93,37.51L79.53,39.08C93.7,43.05 99.61,59.9 91.02,71.85L87.62,76.57C83.91,81.73 81.13,87.51 79.42,93.63L77.85,99.23C73.88,113.4 57.02,119.31 45.08,110.72L40.35,107.32C35.19,103.61 29.42,100.83 23.3,99.12L17.69,97.55C3.52,93.58 -2.38,76.73 6.21,64.78L9.6,60.06C13.32,54.89 16.09,49.12 17.81,43L19.38,37.4Z",
                            fill = ColorSwatches.blobFill
                        )
                        val bodyFill = ColorSwatches.bodyFill
                        koji.path(
                            vectorBuilder,
                            "m 27.06,58.77C25.16,53.33 28.03,47.38 33.47,45.49L52.24,38.93C57.68,37.03 63.63,39.9 65.53,45.34L76.85,77.74L38.37,91.18L27.06,58.77Z",
                            fill = bodyFill
                        )
                        koji.path(
                            vectorBuilder,
                            "m 58.59,77.9L74.94,72.17L67.16,49.98L50.81,55.71L58.59,77.9Z",
                            fill = ColorSwatches.panelFill
                        )
                        // stemFill colors three rectangles: this one and the two small ones at the
                        // end.
                        val stemFill = ColorSwatches.stemFill
                        koji.path(vectorBuilder, "m 105.56,9.1h6.38v10.63h-6.38z", fill = stemFill)
                        val outline = ColorSwatches.outline
                        // The only stroked path: filled with bodyFill and outlined with the
                        // outline color.
                        koji.path(
                            vectorBuilder,
                            "m 109.1,45.22m-23.38,0a23.38,23.38 0,1 1,46.75 0a23.38,23.38 0,1 1,-46.75 0",
                            fill = bodyFill,
                            stroke = outline,
                            strokeLineWidth = 7.08333f
                        )
                        koji.path(
                            vectorBuilder,
                            "m 109.1,28.22C111.34,28.22 113.55,28.66 115.61,29.52C117.67,30.37 119.55,31.62 121.13,33.2C122.7,34.78 123.96,36.66 124.81,38.72C125.67,40.78 126.1,42.99 126.1,45.22L109.1,45.22V28.22Z",
                            fill = ColorSwatches.sectorFill
                        )
                        koji.path(vectorBuilder, "m 100.6,9.1h16.29v6.38h-16.29z", fill = outline)
                        koji.path(vectorBuilder, "m 103.44,9.1h2.13v6.38h-2.13z", fill = stemFill)
                        koji.path(vectorBuilder, "m 111.94,9.1h2.13v6.38h-2.13z", fill = stemFill)
                        // The cache is written only after every path has been added, so a partly
                        // built icon is never stored.
                        icon = vectorBuilder.build()
                        kojiStopwatchCache = icon
                    }
                    // Sized with a 120 dp modifier, smaller than the vector's 137 by 136 dp
                    // default size.
                    VectorImage(icon, Modifier.size(120.dp), null, composer, 432, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
