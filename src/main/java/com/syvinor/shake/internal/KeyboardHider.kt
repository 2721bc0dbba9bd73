/*
 * Hides the soft keyboard for the focused view of the given activity and clears that focus;
 * nothing happens when no view has focus.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardHider {

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus

        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }
}
