package app.ui.components

import androidx.compose.runtime.mutableStateOf

class TextFieldState(text: String = "") {
    val firstTextState = mutableStateOf(text)
    val secondTextState = mutableStateOf("")

    var secondText: String
        get() = secondTextState.value
        set(value) {
            secondTextState.value = value
        }

    var firstText: String
        get() = firstTextState.value
        set(value) {
            firstTextState.value = value
        }

    /** The text (firstText), as the password settings set it. */
    fun setText(text: String) {
        firstText = text
    }

    /** The error shown under the field (secondText); empty for none. */
    fun setError(error: String) {
        secondText = error
    }

    fun hasError(): Boolean = secondText.isNotEmpty()

    val isPartiallyFilled: Boolean
        get() = firstText.length > 0 && secondText.length == 0
}
