package app.paywall2

class TaggedLambda(val arg: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val c = arg as e0.l1_2
            val dc = p1 as z0.c_2
            // The packed size holds width in the high 32 bits and height in the low 32 bits, each
            // as raw float bits.
            val width = Float.fromBits((dc.b() shr 32).toInt())
            val height = Float.fromBits((dc.b() and 0xffffffffL).toInt())
            val drawContext = dc.Y0()
            val previousSize = drawContext.d()
            // The previous canvas state is saved here and restored in the outer finally, so the
            // clip and shift never leak into later drawing.
            drawContext.a().c()
            try {
                // clip to the current bounds, then shift the content down by the state's Dp value
                drawContext.a.b(0f, 0f, width, height, 0)
                val y = dc.R0((c.getValue() as m1.f_2).a)
                dc.Y0().a.i(0f, y)
                try {
                    dc.H1()
                } finally {
                    // The shift is undone even if drawing the content throws.
                    dc.Y0().a.i(-0f, -y)
                }
            } finally {
                M6.b_2.c(drawContext, previousSize)
            }
          Unit
        }
        else -> {
            val tag = arg as String?
            @Suppress("UNCHECKED_CAST")
            val props = p1 as MutableMap<String, String>
            // A null tag leaves the map untouched rather than writing a null "from" entry.
            if (tag != null) props["from"] = tag
          Unit
        }
    }
}
