/*
 * Stores the transformed input as the first text and then forwards it to onChange. When
 * clearOnEmpty is set, it also shows or removes the empty message in the second text.
 */
package app.ui.components

class OnTextChangeHandler(private val `$state`: TextFieldState, private val `$transform`: Function1<String, String>, private val `$clearOnEmpty`: Boolean, private val `$emptyMessage`: String, private val `$onChange`: Function1<String, Unit>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val oldValue = `$state`.firstText
        val transformed = `$transform`.invoke(it)
        `$state`.firstText = transformed
        if (`$clearOnEmpty`) {
            // Blankness is checked on the raw input, not the transformed value. The message is set
            // only when the text goes from non-blank to blank, and only if the second text is
            // empty.
            if (it.isBlank() && !oldValue.isBlank() && `$state`.secondText.isBlank()) {
                `$state`.secondText = `$emptyMessage`
            } else if (!it.isBlank() && `$state`.secondText == `$emptyMessage`) {
                `$state`.secondText = ""
            }
        }
        `$onChange`.invoke(transformed)
    }
}
