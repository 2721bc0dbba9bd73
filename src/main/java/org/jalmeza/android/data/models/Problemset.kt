/*
 * Describes one problem set's progress as Gson reads it from JSON: nullable text fields plus
 * completed and started flags.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class Problemset(
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("level_slug")
    val levelSlug: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("completed")
    val completed: Boolean = false,
    @SerializedName("started")
    val started: Boolean = false,
    @SerializedName("result")
    val result: String? = null
)
