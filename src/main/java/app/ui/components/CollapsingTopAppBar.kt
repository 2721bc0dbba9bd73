/*
 * Lays out header content in a node whose policy is built with a spacing of 4, and provides the
 * header text style from LocalAppTypography to the content. When a color is given, the modifier
 * first gets that color in the LocalAppShapes shape and is passed through f_2.h with 8. Without a
 * color, the caller's modifier is used unchanged. Afterwards an AppBarHeaderRecompose holding the
 * caller's arguments is stored in the scope's d field.
 */
package app.ui.components

import app.theme.AppShapes
import app.theme.AppTypography
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.ui.shared.SelectorContentLambda

fun AppBarHeader(
    modifier: androidx.compose.ui.d_2,
    color: x0.L_2?,
    content: m0.b_2,
    composer: e0.i_2,
    changed: Int
) {
    val current = composer.p(-1413594049)
    // dirty always recomputes two flags: 4 or 2 for the modifier and 32 or 16 for the color. The
    // content flags (0x80 bits) come only from changed, and A tests those together with bit 0
    // through the 0x93 mask.
    val dirty = (if (current.J(modifier)) 4 else 2) or changed or (if (current.J(color)) 32 else 16)
    if (current.A(dirty and 1, (dirty and 0x93) != 146)) {
        current.K(-1254208804)
        val backgroundColor = if (color == null) {
            modifier // Use original modifier if no background color
        } else {
            androidx.compose.foundation.layout.f_2.h(
                androidx.compose.foundation.a_2.b(modifier, color.a, (current.u(LocalAppShapes) as AppShapes).shape),
                8f, 0.0f, 2
            )
        }
        current.T(false)
        val spacing = 4f
        // The same 4 is given to f_2.h here and to F.c_2.g for the policy, so changing spacing
        // changes both.
        val padded = androidx.compose.foundation.layout.f_2.h(backgroundColor, 0.0f, spacing, 1)
        val rowPolicy = F.s0_2.a(F.c_2.g(spacing), q0.d_2.a_2.k, current, 54)
        val hash = current.P
        val locals = current.P()
        val materialized = androidx.compose.ui.c_2.c(padded, current)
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
        // Content is shown with the header text style provided
        e0.x_2.a(
            a0.h4_2.a_5.a((current.u(LocalAppTypography) as AppTypography).headerText),
            m0.c_2.b(-1958501989, SelectorContentLambda(content, 1, 0.toByte()), current),
            current,
            56
        )
        current.T(true)
    } else {
        current.v()
    }
    val scope = current.V()
    if (scope != null) {
        scope.d = AppBarHeaderRecompose(modifier, color, content, changed)
    }
}
