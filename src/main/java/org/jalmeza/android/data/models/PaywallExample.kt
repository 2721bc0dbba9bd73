/*
 * Wraps one rendered example string from Gson-parsed JSON; it stays null when absent.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class PaywallExample(
    @SerializedName("rendered_example")
    val example: String? = null
)
