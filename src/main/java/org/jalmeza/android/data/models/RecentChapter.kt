/*
 * Gson model of a recently opened chapter; every field is nullable and defaults to null.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class RecentChapter(
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("topic_slug") val topic: String? = null
)
