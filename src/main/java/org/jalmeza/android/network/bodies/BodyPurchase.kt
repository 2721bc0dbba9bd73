/*
 * Describes one purchase for Gson: price, currency, interval and ltv as nullable strings, a
 * required processor, and an optional map of additional values of any type.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyPurchase(
    @field:SerializedName("price") val price: String?,
    @field:SerializedName("currency") val currency: String?,
    @field:SerializedName("interval") val interval: String?,
    @field:SerializedName("processor") val processor: String,
    @field:SerializedName("ltv") val ltv: String?,
    @field:SerializedName("additional") val additional: Map<String, Any?>?
)
