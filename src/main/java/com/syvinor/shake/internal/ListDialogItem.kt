package com.syvinor.shake.internal

import android.graphics.drawable.Drawable

/**
 * Immutable row model for a list dialog: id, display text and an optional icon.
 */
internal data class ListDialogItem(
    val id: Int,
    val text: String,
    val icon: Drawable?
)
