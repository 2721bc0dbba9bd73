/*
 * Acts by kind: kind 0 draws content under a clip and a vertical offset taken from a State holding
 * a Dp. Any other kind stores a nullable String tag under "from" in a mutable property map. Both
 * branches return Unit.
 */
package app.paywall2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class TaggedLambda(val arg: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val c = arg as State<*>
            val dc = p1 as ContentDrawScope
            val width = dc.size.width
            val height = dc.size.height
            val drawContext = dc.drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            try {
                // clip to the current bounds, then shift the content down by the state's Dp value
                drawContext.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
                // y is computed in pixels using the scope's density; for example, 10.dp at density
                // 3 gives 30.
                val y = with(dc) { (c.value as Dp).toPx() }
                dc.drawContext.transform.translate(0f, y)
                try {
                    // The nested finally blocks undo the translation and then restore the canvas
                    // and size, even if drawContent throws.
                    dc.drawContent()
                } finally {
                    dc.drawContext.transform.translate(-0f, -y)
                }
            } finally {
                drawContext.canvas.restore(); drawContext.size = previousSize
            }
          Unit
        }
        else -> {
            val tag = arg as String?
            @Suppress("UNCHECKED_CAST")
            val props = p1 as MutableMap<String, String>
            // A null tag leaves any existing "from" entry untouched.
            if (tag != null) props["from"] = tag
          Unit
        }
    }
}
