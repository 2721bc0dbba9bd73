/*
 * Builds one padlock-style ImageVector the first time getPadlockIridescent is read and keeps it in
 * the file-private _panelSecurityIridescent, so later reads return that same instance. Fourteen
 * drawPath calls, each in its own apply on the same builder, add paths in call order before
 * build(). A later path covers earlier ones wherever they overlap. A fill is either a
 * ColorSwatches entry or a linear gradient whose stops use each entry's value.
 */
package icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Null until the getter is first read. Because the variable is private to this file, only the
 * getter below assigns it, and the getter never clears it.
 */
private var _panelSecurityIridescent: ImageVector? = null

/**
 * The getter body never uses the IconScope receiver, so all scopes share one cached instance. The
 * receiver only limits where the property can be named.
 */
val IconScope.getPadlockIridescent: ImageVector
    get() {
        if (_panelSecurityIridescent != null) {
            return _panelSecurityIridescent!!
        }
        // A default size of 124 dp over a 124-unit viewport maps one path unit to one dp at the
        // default size.
        _panelSecurityIridescent =
            ImageVector.Builder(
                name = "PadlockIridescent",
                defaultWidth = 124.0.dp,
                defaultHeight = 124.0.dp,
                viewportWidth = 124f,
                viewportHeight = 124f,
            )
                .apply {
                    // The gradient axis runs from (90.74, 63.73) to (84.95, -55.79). It is nearly
                    // vertical and lies mostly above this shape, which spans y 3.47 to 51.68.
                    // Projected onto the axis, y 51.68 falls at about 0.11 and y 3.47 at about
                    // 0.51. The shape therefore runs from baseC through blue500 to nearly
                    // purple300, and the yellow500 stop at 0.77 never appears.
                    drawPath(
                        path = "M33.28,32.8c0,-16.2 13.13,-29.33 29.33,-29.33 16.2,0 29.33,13.13 29.33,29.33v18.87H75.98V32.8c0,-7.39 -5.99,-13.38 -13.38,-13.38S49.23,25.42 49.23,32.8Z",
                        fill = Brush.linearGradient(
                            0.0f to ColorSwatches.baseC.value,
                            0.19f to ColorSwatches.blue500.value,
                            0.53f to ColorSwatches.purple300.value,
                            0.77f to ColorSwatches.yellow500.value,
                            1.0f to ColorSwatches.baseC.value,
                            start = Offset(90.74f, 63.73f),
                            end = Offset(84.95f, -55.79f),
                        ),
                    )
                }
                .apply {
                    // Both subpaths share one gradient, from purple400 at (55.02, 9.47) to blue800
                    // at (64.56, 45.32). Beyond either end, the default clamp tiling holds the end
                    // color.
                    drawPath(
                        path = "M81.07,51.68h-5.09L75.99,32.81c0,-6.52 -4.66,-11.95 -10.83,-13.14a13.45,13.45 0,0 1,2.54 -0.24c7.39,0 13.38,5.99 13.38,13.38v18.87ZM38.37,51.68h-5.09L33.28,32.81c0,-16.2 13.13,-29.33 29.33,-29.33a29.7,29.7 0,0 1,2.54 0.11c-15.01,1.29 -26.79,13.88 -26.79,29.22Z",
                        fill = Brush.linearGradient(
                            0.0f to ColorSwatches.purple400.value,
                            1.0f to ColorSwatches.blue800.value,
                            start = Offset(55.02f, 9.47f),
                            end = Offset(64.56f, 45.32f),
                        ),
                    )
                }
                .apply {
                    // Both ends have x 51.65, so the color varies only with y. It goes from
                    // pink500 at y 82.87 to yellow500 at y 46.72 and stays yellow500 above that.
                    drawPath(
                        path = "M2.74,85.78a10.64,10.64 0,0 1,0 -10.43L19.25,46.01a10.64,10.64 0,0 1,9.27 -5.42h46.26c3.84,0 7.39,2.07 9.27,5.42L100.56,75.35z",
                        fill = Brush.linearGradient(
                            0.0f to ColorSwatches.pink500.value,
                            1.0f to ColorSwatches.yellow500.value,
                            start = Offset(51.65f, 82.87f),
                            end = Offset(51.65f, 46.72f),
                        ),
                    )
                }
                .apply {
                    // Also vertical: pink800 at y 99.0 to purple800 at y 115.89, with the colors
                    // clamped past both ends.
                    drawPath(
                        path = "M28.48,120.55a10.64,10.64 0,0 1,-9.23 -5.42l-13.62,-24.2h52.48v29.62Z",
                        fill = Brush.linearGradient(
                            0.0f to ColorSwatches.pink800.value,
                            1.0f to ColorSwatches.purple800.value,
                            start = Offset(41.76f, 99.0f),
                            end = Offset(41.76f, 115.89f),
                        ),
                    )
                }
                .apply {
                    drawPath(
                        path = "M58.57,40.59v7.39h-40.43l1.11,-1.97a10.64,10.64 0,0 1,9.27 -5.42Z",
                        fill = ColorSwatches.pink400,
                    )
                }
                .apply {
                    drawPath(
                        path = "M1.37,80.57c0,1.8 0.46,3.6 1.37,5.22l5.24,9.31h28.86V80.57Z",
                        fill = ColorSwatches.pink700,
                    )
                }
                .apply {
                    // Uses the same five-stop band as the first path. Its axis, from (182.63,
                    // 158.57) to (168.0, 12.21), lies to the right of the 124-unit viewport, so
                    // the shape takes only a slice of the band.
                    drawPath(
                        path = "M29.24,85.78a10.64,10.64 0,0 1,0 -10.43l16.51,-29.34a10.64,10.64 0,0 1,9.27 -5.42h40.94c3.84,0 7.39,2.07 9.27,5.42l16.51,29.34a10.64,10.64 0,0 1,0 10.43l-16.51,29.34a10.64,10.64 0,0 1,-9.27 5.42h-40.94a10.64,10.64 0,0 1,-9.27 -5.42Z",
                        fill = Brush.linearGradient(
                            0.0f to ColorSwatches.baseC.value,
                            0.19f to ColorSwatches.blue500.value,
                            0.53f to ColorSwatches.purple300.value,
                            0.77f to ColorSwatches.yellow500.value,
                            1.0f to ColorSwatches.baseC.value,
                            start = Offset(182.63f, 158.57f),
                            end = Offset(168.0f, 12.21f),
                        ),
                    )
                }
                .apply {
                    // fillAlpha 0.4f paints this two-part overlay at 40% opacity, so the gradient
                    // shape drawn just before stays visible beneath it.
                    drawPath(
                        path = "M27.88,80.73a10.63,10.63 0,0 1,1.37 -5.38l3.93,-6.99 52.18,52.18h-17.66L27.88,80.73ZM105.15,115.28L42.2,52.33l3.56,-6.32a10.64,10.64 0,0 1,9.27 -5.42h27.83l40.26,40.26Z",
                        fill = Brush.linearGradient(
                            0.0f to ColorSwatches.blue400.value,
                            1.0f to ColorSwatches.yellow200.value,
                            start = Offset(91.57f, 153.4f),
                            end = Offset(57.34f, 48.13f),
                        ),
                        fillAlpha = 0.4f,
                    )
                }
                .apply {
                    // Draws two purple800 rectangles, each 15.94 wide and 8.15 tall over y 32.42
                    // to 40.57. One starts at x 33.28 and the other at x 75.99.
                    drawPath(
                        path = "M33.28,32.42h15.94v8.15L33.28,40.57L33.28,32.42ZM75.99,32.42h15.94v8.15L75.99,40.57Z",
                        fill = ColorSwatches.purple800,
                    )
                }
                .apply {
                    // These have the same height and left edges but are only 5.18 and 5.08 wide,
                    // so blue900 covers the left end of each rectangle above.
                    drawPath(
                        path = "M33.28,32.42h5.18v8.15h-5.18L33.28,32.42ZM75.99,32.42h5.08v8.15L75.99,40.57Z",
                        fill = ColorSwatches.blue900,
                    )
                }
                .apply {
                    // The next four paths stack pink950, then pink400, blue700 and pink600. Their
                    // call order decides which color shows where they overlap.
                    drawPath(
                        path = "M62.86,74.08a2.08,2.08 0,0 1,0 -2.08l5.62,-9.74a2.08,2.08 0,0 1,1.8 -1.04h11.24c0.74,0 1.43,0.4 1.8,1.04l5.62,9.74c0.37,0.64 0.37,1.43 0,2.08l-5.67,9.83a2.08,2.08 0,0 0,-0.16 1.73l3.96,11.18a2.08,2.08 0,0 1,-1.96 2.77h-18.43a2.08,2.08 0,0 1,-1.96 -2.77l3.96,-11.18a2.08,2.08 0,0 0,-0.16 -1.73Z",
                        fill = ColorSwatches.pink950,
                    )
                }
                .apply {
                    drawPath(
                        path = "M78.98,99.59h6.14a2.08,2.08 0,0 0,1.96 -2.77l-3.96,-11.18a2.08,2.08 0,0 1,0.16 -1.73l5.67,-9.83c0.37,-0.64 0.37,-1.43 0,-2.08l-5.62,-9.74a2.08,2.08 0,0 0,-1.8 -1.04h-6.14c0.74,0 1.43,0.4 1.8,1.04l5.62,9.74c0.37,0.64 0.37,1.43 0,2.08l-5.67,9.83a2.08,2.08 0,0 0,-0.16 1.73l3.96,11.18a2.08,2.08 0,0 1,-1.96 2.77Z",
                        fill = ColorSwatches.pink400,
                    )
                }
                .apply {
                    drawPath(
                        path = "M85.12,99.59h-6.14a2.08,2.08 0,0 0,1.96 -2.77l-3.96,-11.18a2.08,2.08 0,0 1,-0.12 -0.6h6.14c0.01,0.2 0.05,0.4 0.12,0.6l3.96,11.18a2.08,2.08 0,0 1,-1.96 2.77Z",
                        fill = ColorSwatches.blue700,
                    )
                }
                .apply {
                    drawPath(
                        path = "M83.08,72.96h6.14a2.07,2.07 0,0 0,-0.28 -0.95l-5.62,-9.74a2.08,2.08 0,0 0,-1.8 -1.04h-6.14c0.74,0 1.43,0.4 1.8,1.04l5.62,9.74Z",
                        fill = ColorSwatches.pink600,
                    )
                }
                .build()

        // Kotlin cannot smart-cast a mutable top-level var to non-null, so !! is needed even right
        // after the assignment.
        return _panelSecurityIridescent!!
    }
