package org.jalmeza.android.network.bodies

import V7.c_2

/**
 * Describes one purchase; only processor is required, every other field may be null, including the
 * additional map.
 */
data class BodyPurchase(
    @field:c_2("price") val price: String?,
    @field:c_2("currency") val currency: String?,
    @field:c_2("interval") val interval: String?,
    @field:c_2("processor") val processor: String,
    @field:c_2("ltv") val ltv: String?,
    @field:c_2("additional") val additional: Map<String, Any?>?
)
