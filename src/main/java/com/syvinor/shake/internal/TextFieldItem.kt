/*
 * Mutable settings for one text input row: hint, text, icon, length and line limits, input type
 * flags, required state, and optional callbacks for text, focus and editor actions. maxLength
 * defaults to 10000, while the minimums default to null.
 */
package com.syvinor.shake.internal

import android.text.InputType

internal class TextFieldItem(
    var key: String = "",
    var iconRes: Int? = null,
    var hint: String? = null,
    var text: String = "",
    var enabled: Boolean = true,
    var minLength: Int? = null,
    var minLines: Int? = null,
    var style: Int = InputType.TYPE_CLASS_TEXT,
    var maxLength: Int? = 10000,
    var required: Boolean = false,
    var onTextChanged: ((text: String) -> Unit)? = null,
    var onFocusChanged: ((hasFocus: Boolean) -> Unit)? = null,
    var onEditorAction: ((Int) -> Unit)? = null,
    order: Int = -1,
    tag: String = "",
) : ListItem(
    viewType = 1,
    order = order,
    tag = tag,
)
