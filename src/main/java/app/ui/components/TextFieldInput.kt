package app.ui.components

import android.content.res.Resources
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A form field's rules over its [state] (written from its callers): whether its text is valid,
 * whether it shows the required mark, and the help text under it.
 */
class TextFieldInput(
    val state: TextFieldState,
    val showRequiredIndicator: Boolean = true,
    val validator: (TextFieldValue) -> Boolean = { true },
    val helpTextBuilder: (HelpTextScope.() -> Unit)? = null,
) {
    val isValid: Boolean get() = validator(TextFieldValue(state.firstText))

    /** The help text, its strings read from [resources]; null when the field has none. */
    fun helpText(resources: Resources): String? =
        helpTextBuilder?.let { HelpTextScope(resources, state).apply(it).text }

    class HelpTextScope(private val resources: Resources, private val state: TextFieldState) {
        var text: String? = null

        fun helpText(block: HelpText.() -> Unit) {
            text = HelpText(resources).apply(block).lines.joinToString("\n")
        }

        /** Adds the field's error to [help]. */
        fun errorText(help: HelpText) {
            help.plain(state.secondText)
        }
    }

    class HelpText(private val resources: Resources) {
        val lines = mutableListOf<String>()

        fun plain(text: String) {
            lines += text
        }

        fun stringResourceString(id: Int): String = resources.getString(id)
    }
}
