/*
 * Gson model of a course read from JSON keys, with a color integer derived from the color string
 * on each access.
 */
package org.jalmeza.android.data.models

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.data.extensions.toColorInt

/**
 * Every parameter has a default, so Kotlin provides a no-arg constructor and absent JSON keys keep
 * these defaults.
 */
data class Course(
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("blurb")
    val blurb: String? = null,
    @SerializedName("intro")
    val intro: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("color")
    val colorStr: String? = null,
    @SerializedName("coming_soon")
    val isComingSoon: Boolean = false,
    @SerializedName("notify_when_published")
    val isNotifyWhenPublished: Boolean = false,
    @SerializedName("paywall_examples")
    val examples: List<PaywallExample>? = null,
    @SerializedName("num_left_in_chapter")
    val numLeftInChapter: Int = 0,
    @SerializedName("target_quiz_slug")
    val targetQuizSlug: String? = null,
) {
    /**
     * Recomputed from colorStr via toColorInt on every read and never stored.
     */
    @get:ColorInt
    val color: Int
        get() = colorStr.toColorInt()
}
