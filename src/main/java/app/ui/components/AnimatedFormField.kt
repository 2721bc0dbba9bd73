/*
 * Renders a form text field whose transformation follows focus: each invoke builds content from a
 * CheckedStateLambda on isFocused, picks a transformation from isFocused.value, and passes every
 * constructor value plus that pair to FormTextField along with the composer.
 */
package app.ui.components

import N.C0_2
import N.D0_2
import e0.i0_2
import e0.i_2
import f1.X_2
import app.graphics.r_2
import ui.transition.O_2

class AnimatedFormField(
    val state: TextFieldState,
    val placeholder: String,
    val singleLine: Boolean,
    val required: Boolean,
    val error: Boolean,
    val colors: r_2,
    val textStyle: D0_2,
    val iconStyle: C0_2,
    val onValueChange: (String) -> Unit,
    val onValidate: (String) -> String?,
    val isFocused: i0_2<Boolean>,
) : (O_2, i_2, Int) -> Unit {
    override fun invoke(scope: O_2, composer: i_2, changed: Int) {
        val content = m0.c_2.b(1199954906, CheckedStateLambda(isFocused), composer)
        // isFocused.value is read on every invoke, so when focus changes the next run takes the
        // other branch: unfocused gives f1.C_2(0) and focused gives X_2.a_2.a.
        val transformation: X_2 = if (!isFocused.value) {
            f1.C_2(0)
        } else {
            X_2.a_2.a
        }
        FormTextField(
            state,
            placeholder,
            null,
            singleLine,
            required,
            error,
            colors,
            content,
            transformation,
            textStyle,
            iconStyle,
            null,
            onValueChange,
            onValidate,
            composer,
            12582912,
            0,
            2052,
        )
    }
}
