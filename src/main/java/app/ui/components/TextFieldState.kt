package app.ui.components

import androidx.compose.runtime.mutableStateOf

class TextFieldState(text: String = "") {
    val firstTextState = mutableStateOf(text)
    val secondTextState = mutableStateOf("")

    var secondText: String
        get() = secondTextState.value as String
        set(value) {
            secondTextState.value = value
        }

    var firstText: String
        get() = firstTextState.value as String
        set(value) {
            firstTextState.value = value
        }

    val isPartiallyFilled: Boolean
        get() = firstText.length > 0 && secondText.length == 0
}
