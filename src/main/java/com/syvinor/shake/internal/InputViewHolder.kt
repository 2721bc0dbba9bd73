/*
 * Binds a TextFieldItem to an EditText and forwards the user's edits, focus changes and editor
 * actions to the item's callbacks. The listeners are set once in init, while bind() reapplies the
 * item's settings each time the holder is reused. component must be assigned before bind() is
 * called.
 */
package com.syvinor.shake.internal

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import com.syvinor.shake.R

/** A text field row (view type 1 in ComponentAdapter): shows a TextFieldItem and reports its edits. */
internal class InputViewHolder(itemView: View) : BaseViewHolder(itemView) {
    lateinit var component: TextFieldItem

    private val input: EditText = ViewCompat.requireViewById(itemView, R.id.shake_sdk_input_text)

    init {
        input.doAfterTextChanged { text ->
            if (::component.isInitialized && input.hasFocus()) {
                component.text = text.toString()
                component.onTextChanged?.invoke(component.text)
            }
        }
        // This listener reads component without an isInitialized check, so it needs component
        // assigned first.
        input.setOnFocusChangeListener { _, hasFocus -> component.onFocusChanged?.invoke(hasFocus) }
        input.setOnEditorActionListener { _, actionId, _ ->
            component.onEditorAction?.invoke(actionId)
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs.
            false
        }
    }

    override fun bind() {
        input.inputType = component.style
        input.hint = component.hint
        input.isEnabled = component.enabled
        component.minLines?.let { input.minLines = it }
        // With no maxLength the filters are cleared, so a limit from the item previously bound
        // here does not carry over.
        input.filters = component.maxLength?.let { arrayOf(InputFilter.LengthFilter(it)) } ?: emptyArray()
        input.setText(component.text)
    }
}
