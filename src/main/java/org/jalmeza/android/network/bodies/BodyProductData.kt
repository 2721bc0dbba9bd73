/*
 * Holds a country and an optional currency, each mapped to a JSON key through Gson's
 * SerializedName.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyProductData(
    @field:SerializedName("country") val country: String,
    @field:SerializedName("currency") val currency: String?
)
