/*
 * Gson model grouping courses under a category name, with a paywall display flag.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class CourseCategory(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("courses")
    val courses: List<Course>? = null,
    @SerializedName("show_on_paywall")
    val isShowOnPaywall: Boolean = false,
)
