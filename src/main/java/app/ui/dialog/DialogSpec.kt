package app.ui.dialog

import androidx.annotation.StringRes
import compose.render.sections.TextValue

/** One button of an app dialog: its label and what a tap does. */
data class DialogButton(val text: TextValue.ResolvableText, val onClick: () -> Unit)

/** An app dialog: title and message resources, a confirm button, an optional dismiss button and the dismiss action. */
data class DialogSpec(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val confirmButton: DialogButton,
    val dismissButton: DialogButton?,
    val onDismiss: () -> Unit,
)
