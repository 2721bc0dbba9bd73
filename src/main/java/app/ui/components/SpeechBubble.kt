/*
 * Places a speech bubble and an arrow slot next to each other, on the side named by an
 * EndstateArgs value. TextBubbleRow uses a row policy built with 24 for Start and End, where the
 * bubble gets weight 1. For Top and Bottom it uses a column policy built with 40, where the bubble
 * is measured by BubbleLayoutMeasure. The arrow comes before the bubble for End and Bottom, and
 * after it for Start and Top. SpeechBubbleBox picks a palette and passes the text value, a
 * SelectorLambda transition and SpeechBubbleContent to an animated call labelled "Speech Bubble".
 */
package app.ui.components

import androidx.compose.foundation.layout.LayoutWeightElement
import app.theme.ColorScale
import app.theme.colorPaletteOf
import app.ui.shared.SelectorLambda

/** Places [arrow] beside the speech bubble, on the side given by [method]. */
fun TextBubbleRow(
    text: e0.l1_2<BubbleContent>,
    arrow: m0.b_2,
    modifier: androidx.compose.ui.d_2,
    method: EndstateArgs?,
    composer1: e0.i_2,
    ramCoroutineContext: Int,
    defaultMask: Int,
) {
    val current = composer1.p(1283817339)
    // Each parameter has a two-bit group in dirty: text at 2/4, arrow at 16/32, modifier at
    // 128/256 and method at 1024/2048. A group is computed only when the caller left it 0.
    var dirty = if ((ramCoroutineContext and 6) == 0) {
        (if (current.J(text)) 4 else 2) or ramCoroutineContext
    } else {
        ramCoroutineContext
    }
    if ((ramCoroutineContext and 0x30) == 0) {
        dirty = dirty or (if (current.k(arrow)) 32 else 16)
    }
    if ((ramCoroutineContext and 0x180) == 0) {
        dirty = dirty or (if (current.J(modifier)) 256 else 128)
    }
    // Bit 8 of defaultMask marks method as omitted: its group is forced to 0xc00, and position
    // becomes Top.
    val methodDefault = defaultMask and 8
    if (methodDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((ramCoroutineContext and 0xc00) == 0) {
        dirty = dirty or (if (current.h(method?.ordinal ?: -1)) 2048 else 1024)
    }
    val position: EndstateArgs?
    if (current.A(dirty and 1, (dirty and 0x493) != 1170)) {
        position = if (methodDefault != 0) EndstateArgs.Top else method
        when (position) {
            EndstateArgs.Start, EndstateArgs.End -> {
                current.K(-481114109)
                val rowPolicy = F.s0_2.a(F.c_2.g(24f), q0.d_2.a_2.k, current, 54)
                val hash = current.P
                val locals = current.P()
                val materialized = androidx.compose.ui.c_2.c(modifier, current)
                val constructor = P0.e_2.a_2.b_5
                current.r()
                if (current.O) {
                    current.o(constructor)
                } else {
                    current.z()
                }
                D7.T0_2.a(current, P0.e_2.a_2.f, rowPolicy)
                D7.T0_2.a(current, P0.e_2.a_2.e_4, locals)
                val setHash = P0.e_2.a_2.g
                if (current.O || current.f() != hash) {
                    Y5.n_2.a(hash, current, hash, setHash)
                }
                D7.T0_2.a(current, P0.e_2.a_2.d_4, materialized)
                if (position == EndstateArgs.End) {
                    current.K(578174840)
                    // Shifting right by 3 and masking with 0xe moves arrow's group down to bits
                    // 1–2; for example, dirty 0x30 gives 6.
                    arrow.invoke(current, (dirty shr 3) and 0xe)
                } else {
                    current.K(575097315)
                }
                current.T(false)
                if (!(1.0f > 0.0)) {
                    G.a_2.a("invalid weight; must be greater than zero")
                }
                // The bubble takes the remaining width of the row
                val element = LayoutWeightElement(1.0f, true)
                val shifted = dirty shr 3
                // The text group stays in bits 1–2, and method's group moves from 0xc00 to 0x180,
                // which is arrowAlignment's slot in SpeechBubbleBox. Its modifier and palette
                // groups stay 0, so it computes them itself.
                SpeechBubbleBox(text, element, position, null, current, (dirty and 0xe) or (shifted and 0x380))
                if (position == EndstateArgs.Start) {
                    current.K(578437720)
                    arrow.invoke(current, shifted and 0xe)
                } else {
                    current.K(575097315)
                }
                current.T(false)
                current.T(true)
                current.T(false)
            }
            EndstateArgs.Top, EndstateArgs.Bottom -> {
                current.K(-480495535)
                val columnPolicy = F.q_2.a(F.c_2.g(40f), q0.d_2.a_2.n, current, 54)
                val hash = current.P
                val locals = current.P()
                val materialized = androidx.compose.ui.c_2.c(modifier, current)
                val constructor = P0.e_2.a_2.b_5
                current.r()
                if (current.O) {
                    current.o(constructor)
                } else {
                    current.z()
                }
                D7.T0_2.a(current, P0.e_2.a_2.f, columnPolicy)
                D7.T0_2.a(current, P0.e_2.a_2.e_4, locals)
                val setHash = P0.e_2.a_2.g
                if (current.O || current.f() != hash) {
                    Y5.n_2.a(hash, current, hash, setHash)
                }
                D7.T0_2.a(current, P0.e_2.a_2.d_4, materialized)
                if (position == EndstateArgs.Bottom) {
                    current.K(401361747)
                    arrow.invoke(current, (dirty shr 3) and 0xe)
                } else {
                    current.K(397677118)
                }
                current.T(false)
                // Only a method group of exactly 2048, or f() equal to e0.i_2.a_2.a, causes a new
                // BubbleLayoutMeasure to be built and stored with C; otherwise the stored one is
                // reused.
                val positionChanged = (dirty and 0x1c00) == 2048
                var measure = current.f()
                if (positionChanged || measure == e0.i_2.a_2.a) {
                    measure = BubbleLayoutMeasure(position)
                    current.C(measure)
                }
                @Suppress("UNCHECKED_CAST")
                val layoutModifier = androidx.compose.ui.layout.b_2.a(
                    androidx.compose.ui.d_2.a_2.b,
                    measure as (Any?, Any?, Any?) -> Any?
                )
                val shifted = dirty shr 3
                SpeechBubbleBox(text, layoutModifier, position, null, current, (shifted and 0x380) or (dirty and 0xe))
                if (position == EndstateArgs.Top) {
                    current.K(402237683)
                    arrow.invoke(current, shifted and 0xe)
                } else {
                    current.K(397677118)
                }
                current.T(false)
                current.T(true)
                current.T(false)
            }
            else -> {
                // A null position lands here, so passing null for method without the default bit
                // throws NoWhenBranchMatchedException.
                current.K(1092857634)
                current.T(false)
                throw NoWhenBranchMatchedException()
            }
        }
    } else {
        current.v()
        // Here position keeps the raw method, which may be null, but defaultMask is passed on as
        // well, so the next call picks Top again.
        position = method
    }
    val scope = current.V()
    if (scope != null) {
        scope.d = TextBubbleRowRecompose(text, arrow, modifier, position, ramCoroutineContext, defaultMask)
    }
}

/** Animates between bubble contents; [composer] falls back to the palette of the current color scheme. */
fun SpeechBubbleBox(
    text: e0.l1_2<BubbleContent>,
    modifier: androidx.compose.ui.d_2,
    arrowAlignment: EndstateArgs?,
    composer: ColorScale?,
    composer1: e0.i_2,
    ramCoroutineContext: Int,
) {
    val current = composer1.p(1520934905)
    // The groups are text 2/4, modifier 16/32 and arrowAlignment 128/256, the last through h on
    // its ordinal, or -1 for null. The palette group is always 0x400.
    var dirty = if ((ramCoroutineContext and 6) == 0) {
        (if (current.J(text)) 4 else 2) or ramCoroutineContext
    } else {
        ramCoroutineContext
    }
    if ((ramCoroutineContext and 0x30) == 0) {
        dirty = dirty or (if (current.J(modifier)) 32 else 16)
    }
    if ((ramCoroutineContext and 0x180) == 0) {
        dirty = dirty or (if (current.h(arrowAlignment?.ordinal ?: -1)) 256 else 128)
    }
    if ((ramCoroutineContext and 0xc00) == 0) {
        dirty = dirty or 0x400
    }
    val palette: ColorScale?
    if (current.A(dirty and 1, (dirty and 0x493) != 1170)) {
        current.t0()
        val updated: Int
        // When bit 0 is set and c0() is false, the palette is used as passed, even if it is null.
        // Otherwise a null palette is replaced by colorPaletteOf on the value read from
        // a0.C0_2.a_5. Both paths clear bits 0x1c00.
        if ((ramCoroutineContext and 1) != 0 && !current.c0()) {
            current.v()
            updated = dirty and 0x1c00.inv()
            palette = composer
        } else {
            palette = composer ?: colorPaletteOf(current.u(a0.C0_2.a_5) as a0.B0_2)
            updated = dirty and 0x1c00.inv()
        }
        current.U()
        val value = text.value
        // A new SelectorLambda(arrowAlignment, 2) is built only when the alignment group is
        // exactly 256 or f() equals e0.i_2.a_2.a.
        val alignmentChanged = (updated and 0x380) == 256
        var transition = current.f()
        if (alignmentChanged || transition == e0.i_2.a_2.a) {
            transition = SelectorLambda(arrowAlignment, 2)
            current.C(transition)
        }
        @Suppress("UNCHECKED_CAST")
        val transitionSpec = transition as (Any?) -> Any?
        val content = m0.c_2.b(-1928165945, SpeechBubbleContent(arrowAlignment, palette), current)
        androidx.compose.animation.b_2.a(
            value, modifier, transitionSpec, q0.d_2.a_2.b, "Speech Bubble", null, content, current,
            (updated and 0x70) or 0x186c00, 32
        )
    } else {
        current.v()
        // On this path the palette argument is kept as is, so a null stays null in
        // SpeechBubbleBoxRecompose.
        palette = composer
    }
    val scope = current.V()
    if (scope != null) {
        scope.d = SpeechBubbleBoxRecompose(text, modifier, arrowAlignment, palette, ramCoroutineContext)
    }
}
