/*
 * Gson model of one topic record, with each property bound to the JSON key named in its
 * annotation.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a missing key leaves, for example, filterLevel at 1.
 */
data class Topic(
        @SerializedName("subject_slug")
        val subjectSlug: String? = null,
        @SerializedName("topic_slug")
        val slug: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("published")
        val published: Boolean = false,
        @SerializedName("filterable")
        val filterable: Boolean = false,
        @SerializedName("filter_level")
        val filterLevel: Int = 1
)
