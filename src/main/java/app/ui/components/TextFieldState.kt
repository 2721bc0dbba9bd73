package app.ui.components

import D7.M0_2

class TextFieldState(text: String = "") {
    val firstTextState = M0_2.g(text)
    val secondTextState = M0_2.g("")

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
