package app.ui.components

import x0.v_2
import z0.c_2
import z0.e_2
import z0.i_2

class ContentFadeDraw(
    val layer: v_2, val startOffset: Long, val endOffset: Long, val
    stroke: i_2
) : (c_2) -> Unit {
    override fun invoke(args: c_2) {
        val path = layer
        // Filled shape first, then its outline, then the content on top
        e_2.l0(args, path, startOffset, 0.0f, null, 60)
        // The outline uses the stroke style over the same path; drawing it second keeps it above
        // the fill.
        e_2.l0(args, path, endOffset, 0.0f, stroke, 52)

        args.H1()
    }
}
