/*
 * Gson model of a note with raw and rendered text.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * isHtml flags whether renderedNote holds HTML.
 */
data class CodexNote(
    @SerializedName("is_rendered_note_html")
    val isHtml: Boolean = false,
    @SerializedName("raw_note")
    val rawNote: String? = null,
    @SerializedName("rendered_note")
    val renderedNote: String? = null,
)
