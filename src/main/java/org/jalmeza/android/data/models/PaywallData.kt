/*
 * Holds paywall content that Gson reads from JSON, under keys prefixed exploration_ plus a list of
 * rendered examples, and presents it as a Course.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class PaywallData(
    @SerializedName("exploration_name")
    val courseName: String? = null,
    @SerializedName("exploration_image")
    val courseImage: String? = null,
    @SerializedName("exploration_color")
    val courseColor: String? = null,
    @SerializedName("paywall_examples")
    val examples: List<PaywallExample>? = null
) {
    /**
     * Has no backing field, so each read builds a new Course from the current values.
     */
    val course: Course
        get() = Course(name = courseName, image = courseImage, colorStr = courseColor, examples = examples)
}
