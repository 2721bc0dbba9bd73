/*
 * Panel entry holding icon, title and subtitle as direct values or resource ids, with an optional
 * press callback.
 */
package com.syvinor.shake.internal

import android.graphics.drawable.Drawable

internal data class PanelItem(
    val icon: Drawable? = null,
    val iconRes: Int? = null,
    val title: String? = null,
    val titleRes: Int? = null,
    val subtitle: String? = null,
    val subtitleRes: Int? = null,
    val prefix: String = "",
    val onPressed: (() -> Unit)? = null
)
