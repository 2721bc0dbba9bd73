/*
 * Implements TextWatcher with empty bodies for all three callbacks, so an implementer, often an
 * object expression, overrides only the ones it needs.
 */
package org.jalmeza.android.ui.base.listeners

import android.text.Editable
import android.text.TextWatcher

interface TextChangedListener : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}

}
