/*
 * Gson model of a subtopic with its name, slug and chapter image URLs.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class Subtopic(
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("chapter_image_urls") val imageUrls: List<String>
)
