/*
 * Builds the AppIcons.NuxRubixCube vector once and reuses it: the getter checks a file-private
 * cache, and on a miss adds an outline and then nine tiles each for the left, right and top faces
 * through PathPainter.drawPath, each filled with a ColorSwatches color. Later paths paint over
 * earlier ones, so the outline goes first and every tile sits on top of it.
 */
package icons

import app.theme.ColorSwatches
import app.ui.extensions.PathPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * File-private, so only this getter reads or writes it; null until the first access.
 */
private var nuxRubixCube: ImageVector? = null

val AppIcons.NuxRubixCube: ImageVector
    get() {
        // Copying the field to a local lets the null check smart-cast; after the first build,
        // every access returns this same instance.
        val existing = nuxRubixCube
        if (existing != null) return existing

        // Viewport and default size are both 29 by 33, so at default size one path unit is one dp.
        val built = ImageVector.Builder(
            name = "NuxRubixCube",
            defaultWidth = 29.dp,
            defaultHeight = 33.dp,
            viewportWidth = 29f,
            viewportHeight = 33f,
        ).apply {
            // Outline
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M13.988,1.059h1l12.65,7.262c0.31,0.18,0.5,0.5,0.5,0.868v15c0,0.3568,-0.19,0.687,-0.5,0.865l-12.719,7.365c-0.31,0.18,-0.7,0.18,-1,0l-12.712,-7.368c-0.309,-0.179,-0.5,-0.5,-0.5,-0.865v-15c0,-0.357,0.19,-0.687,0.5,-0.87z",
                fill = ColorSwatches.baseB,
            )

            // Left faces
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M0.72,9.401v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            // Each left tile is a parallelogram: down 4.32 from its start point, a 3.74 by 2.16
            // slant, up 4.32, then closed. This one is the first tile moved down 5.535 (9.401 to
            // 14.936), the row spacing within a column.
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M0.72,14.936v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M0.72,20.469v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.yellow500
            )
            // Next left column: x moves 4.77 right (0.72 to 5.49) and the first row starts 2.716
            // lower (9.401 to 12.117), following the face's slope.
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M5.49,12.117v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M5.49,17.651v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M5.49,23.185v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M10.26,14.936v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M10.26,20.469v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M10.26,26.003v4.32l3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )

            // Right faces
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M18.62,14.936v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            // Right tiles mirror the left ones with a -3.74 slant, so the start point is each
            // tile's right edge; this column at 18.62 reuses the third left column's rows.
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M18.62,20.469v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M18.62,26.003v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M23.38,12.117v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M23.38,17.651v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M23.38,23.185v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.blue500
            )
            // The outer right column at 28.14 uses the same rows as the outer left column at 0.72,
            // starting at 9.401.
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M28.14,9.401v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.yellow500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M28.14,14.936v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M28.14,20.469v4.32l-3.74,2.16v-4.32z",
                fill = ColorSwatches.red500
            )

            // Top faces
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M4.912,6.302l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.yellow500
            )
            // Each top tile is a diamond drawn from its top point: 3.74 right and 2.16 down, 3.74
            // left and 2.16 down, 3.74 left and 2.16 up, then closed, so 7.48 wide and 4.32 tall.
            // The back row steps 4.793 right and 2.767 up per tile (4.912,6.302 to 9.705,3.535).
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M9.705,3.535l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.blue500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M14.496,0.769l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.yellow500
            )
            // The middle top row starts 4.822 right and 2.717 below the back row's first tile; the
            // front row takes a similar step, giving three rows of three.
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M9.734,9.019l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.yellow500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M14.526,6.252l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.red500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M19.318,3.485l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.yellow500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M14.469,11.786l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.yellow500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M19.26,9.019l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.yellow500
            )
            PathPainter.drawPath(
                this@NuxRubixCube,
                this,
                "M24.053,6.253l3.74,2.16l-3.74,2.16l-3.74,-2.16z",
                fill = ColorSwatches.blue500
            )
        }.build()

        // Stored before returning, and nothing here resets it, so later accesses take the early
        // return.
        nuxRubixCube = built
        return built
    }
