/*
 * List item holding label text or a string resource id; viewType and tag go to ListItem.
 */
package com.syvinor.shake.internal

import androidx.annotation.StringRes

internal class TextLabelItem(
    @param:StringRes val titleRes: Int? = null,
    val text: String = "",
    viewType: Int = -1,
    tag: String = "",
) : ListItem(
    viewType,
    11,
    tag
)
