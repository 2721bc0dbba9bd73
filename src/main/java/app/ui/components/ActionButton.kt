package app.ui.components

import a0.s1_2
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.theme.neutralPalette
import app.theme.primaryPalette

/**
 * A FilterChip used as a selectable button, with a 56dp minimum height and a 2dp border.
 */
@Composable
fun ActionButton(
    selected: Boolean,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val shape = Theme.shapes.dp8Shape
    val buttonColors = FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.primaryPalette.tone(100)
    )
    // The chip is disabled, so it never handles clicks itself and onClick is never invoked by it.
    // The border is built with enabled = true so it keeps its enabled border colors.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = content,
        modifier = modifier.defaultMinSize(minHeight = 56.dp),
        enabled = false,
        shape = shape,
        colors = buttonColors,
        elevation = null,
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = MaterialTheme.colorScheme.neutralPalette.tone(200),
            selectedBorderColor = MaterialTheme.colorScheme.primaryPalette.tone(400),
            borderWidth = 2.dp,
            selectedBorderWidth = 2.dp
        )
    )
}

internal object ActionButton {
    @JvmStatic
    fun ToggleButton(
        icon: D0.d_2,
        modifier: androidx.compose.ui.d_2,
        inset: Float,
        text: String,
        isChecked: Boolean,
        color: Long,
        onClick: () -> Unit,
        composer: e0.i_2,
        changed: Int,
        defaults: Int,
    ) {
        var color = color
        val restartComposer = composer.p(-1626708354)
        // Each parameter has a 3-bit slot. Icon uses bits 1-2, modifier is fixed to 0x30, text
        // uses 1024/2048, isChecked 8192/16384 and color 65536/131072. Inset and onClick add no
        // bits.
        var dirty = changed or (if (restartComposer.J(icon)) 4 else 2) or 0x30 or
            (if (restartComposer.J(text)) 2048 else 1024) or
            (if (restartComposer.c(isChecked)) 16384 else 8192)
        // When defaults bit 0x20 is set, color is defaulted, so only 65536 is recorded.
        val colorDirty = if ((defaults and 0x20) == 0 && restartComposer.i(color)) 131072 else 65536
        dirty = dirty or colorDirty
        val finalModifier: androidx.compose.ui.d_2
        val finalColor: Long
        // The second argument is false only when the masked bits equal 0x92492, meaning bit 0 is
        // clear and the lower bit of all seven slots is set.
        if (restartComposer.A(dirty and 1, (0x92493 and dirty) != 599186)) {
            restartComposer.t0()
            val currentModifier: androidx.compose.ui.d_2
            if ((changed and 1) != 0 && !restartComposer.c0()) {
                restartComposer.v()
                if ((defaults and 0x20) != 0) {
                    // Clearing 0x70000 drops color's slot, because color was defaulted rather than
                    // passed.
                    dirty = dirty and 0x70000.inv()
                }
                currentModifier = modifier
            } else {
                val defaultModifier = androidx.compose.ui.d_2.a_2.b
                if ((defaults and 0x20) != 0) {
                    // With defaults bit 0x20 set, color comes from u(a0.J0_2.a_5) and replaces the
                    // passed value.
                    color = (restartComposer.u(a0.J0_2.a_5) as x0.L_2).a
                    dirty = dirty and 0x70000.inv()
                }
                currentModifier = defaultModifier
            }
            restartComposer.U()
            // Shifting right by 12 and masking with 0xe moves isChecked's bits 13-14 down to bits
            // 1-2.
            val transition = y.D0_2.e(isChecked, "Transition", restartComposer, ((dirty shr 12) and 0xe) or 0x30, 0)
            val transitionSpec: (y.z0_2.b_2, e0.i_2, Int) -> Any? = { _, specComposer, _ ->
                specComposer.K(-522164544)
                val spec = y.m_2.d(0.0f, 0.0f, null, 7)
                specComposer.B()
                spec
            }
            val converter = y.Q0_2.a_5
            val initialChecked = transition.a.I() as Boolean
            restartComposer.K(-1494724699)
            // Checked maps to 1f and unchecked to 0f, so progress runs between 0 and 1.
            val initialProgress = if (initialChecked) 1.0f else 0.0f
            restartComposer.T(false)
            val targetChecked = transition.d.value as Boolean
            restartComposer.K(-1494724699)
            val targetProgress = if (targetChecked) 1.0f else 0.0f
            restartComposer.T(false)
            val progress = y.D0_2.c(
                transition,
                initialProgress,
                targetProgress,
                transitionSpec.invoke(transition.f(), restartComposer, 0) as y.E_2,
                converter,
                restartComposer,
                196608,
            )

            val strokeWidth = (restartComposer.u(Q0.I0_2.h_4) as m1.c_2).R0(3)
            // r is half the stroke, so a 6 px stroke gives r = 3.
            val r = strokeWidth / 2f
            val colorChanged = (((dirty and 0x70000) xor 0x30000) > 131072 && restartComposer.i(color)) ||
                (dirty and 0x30000) == 131072
            val invalid = restartComposer.g(r) or colorChanged or restartComposer.J(progress) or
                restartComposer.g(strokeWidth)
            // The drawer is remembered until one of its inputs changes.
            var drawer = restartComposer.f()
            // When f() returns e0.i_2.a_2.a, a drawer is built even if no input changed.
            if (invalid || drawer === e0.i_2.a_2.a) {
                val newDrawer = RotatedGradientDrawer(inset, color, r, strokeWidth, progress)
                restartComposer.C(newDrawer)
                drawer = newDrawer
            }

            s1_2.a(
                onClick,
                androidx.compose.ui.draw.a_2.c(currentModifier, drawer as (z0.c_2) -> Unit),
                false,
                null,
                m0.c_2.b(
                    -1415191487,
                    ToggleButtonContent(icon, text, currentModifier, color, r, progress, strokeWidth),
                    restartComposer,
                ),
                restartComposer,
                196614,
                28,
            )
            // The modifier and color, possibly defaulted, go to the restart so a rerun keeps them.
            finalModifier = currentModifier
            finalColor = color
        } else {
            restartComposer.v()
            finalModifier = modifier
            finalColor = color
        }
        val scope = restartComposer.V()
        if (scope != null) {
            // changed and defaults go back unmodified, so a rerun repeats the default handling.
            scope.d = ToggleButtonRestart(icon, finalModifier, inset, text, isChecked, finalColor, onClick, changed, defaults)
        }
    }
}
