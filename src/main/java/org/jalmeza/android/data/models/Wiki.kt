/*
 * Names one wiki entry by slug and name, with its section slug read from the key section_slug.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class Wiki(
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("section_slug")
    val wikiSection: String? = null
)
