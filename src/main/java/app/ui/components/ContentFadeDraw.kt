package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path as v_2
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as c_2
import androidx.compose.ui.graphics.drawscope.Stroke as i_2

class ContentFadeDraw(
    val layer: v_2, val startOffset: Long, val endOffset: Long, val
    stroke: i_2
) : (c_2) -> Unit {
    override fun invoke(args: c_2) {
        val path = layer
        // Filled shape first, then its outline, then the content on top
        args.drawPath(path, Color(startOffset.toULong()))
        // The outline uses the stroke style over the same path; drawing it second keeps it above
        // the fill.
        args.drawPath(path, Color(endOffset.toULong()), style = stroke)

        args.drawContent()
    }
}
