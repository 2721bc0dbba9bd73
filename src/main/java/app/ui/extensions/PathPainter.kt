/*
 * Lets subclasses add path-data strings to an ImageVector.Builder: drawPath parses the string with
 * PathParser into nodes and hands them, with fill, stroke and line settings, to addPath. Because
 * it is a member extension, it can be called only where a PathPainter is in scope, such as inside
 * a subclass.
 */
package app.ui.extensions

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser

abstract class PathPainter {
    /**
     * With the defaults there is neither fill nor stroke, so callers must pass at least one brush
     * for anything to be painted.
     */
    fun ImageVector.Builder.drawPath(
        path: String,
        name: String = "",
        fillType: PathFillType = DefaultFillType,
        fill: Brush? = null,
        fillAlpha: Float = 1.0f,
        stroke: Brush? = null,
        strokeAlpha: Float = 1.0f,
        strokeWidth: Float = 0.0f,
        strokeLineCap: StrokeCap = DefaultStrokeLineCap,
        strokeLineJoin: StrokeJoin = DefaultStrokeLineJoin,
    ) {
        addPath(
            pathData = PathParser().parsePathString(path).toNodes(),
            pathFillType = fillType,
            name = name,
            fill = fill,
            fillAlpha = fillAlpha,
            stroke = stroke,
            strokeAlpha = strokeAlpha,
            strokeLineWidth = strokeWidth,
            strokeLineCap = strokeLineCap,
            strokeLineJoin = strokeLineJoin
        )
    }
}
