/*
 * Builds a themed Material bottom sheet dialog around a view supplied by a subclass, and offers
 * show, dismiss and showing checks on that dialog. createDialog must run first, because show and
 * isShowing act on the dialog it stores; before that they do nothing or report false. The dismiss
 * callback runs on every dismissal unless dismissAndRelease has cleared it.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R

internal abstract class BottomSheet(
    private var onDismissCallback: (() -> Unit)? = null
) {

    private var dialog: BottomSheetDialog? = null

    abstract fun createContentView(inflater: LayoutInflater): View

    fun createDialog(context: Context?): BottomSheet {
        // Builds only once: a later call, or a null context, keeps the existing dialog and still
        // returns this for chaining.
        if (dialog == null && context != null) {

            // add custom theme
            val theme = R.style.shake_sdk_AppTheme
            val contextThemeWrapper: Context = ContextThemeWrapper(context, theme)
            val inflater: LayoutInflater = LayoutInflater.from(contextThemeWrapper)

            // fetch views from xml and add content view
            val themedXmlLayout = R.layout.shake_sdk_bottom_sheet_dialog
            val contentView = createContentView(inflater)
            // The subclass view goes inside the card from the shared layout, so every sheet gets
            // the same card frame.
            val cv = inflater.inflate(themedXmlLayout, null) as MaterialCardView
            cv.addView(contentView)

            // create custom dialog
            val bottomSheetDialogTheme = R.style.shake_sdk_BottomSheetDialog

            val dialog = BottomSheetDialog(contextThemeWrapper, bottomSheetDialogTheme)
            dialog.setContentView(cv)

            // Reads the field when the dismissal happens, so clearing it in dismissAndRelease
            // stops the callback from running.
            dialog.setOnDismissListener { this.onDismissCallback?.invoke() }

            val behavior = dialog.behavior
            // Opens fully expanded; with skipCollapsed, dragging down hides the sheet rather than
            // stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true

            this.dialog = dialog
        }

        return this
    }

    fun show() {
        dialog?.show()
    }

    @Suppress("unused")
    fun dismissAndRelease() {
        if (dialog != null) {
            onDismissCallback = null
            dialog?.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    @Suppress("unused")
    fun dismissDialog() {
        return dialog?.dismiss() ?: Unit
    }
}
