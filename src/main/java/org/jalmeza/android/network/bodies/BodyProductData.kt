package org.jalmeza.android.network.bodies

import V7.c_2

/**
 * Request body carrying the country and an optional currency; currency may be sent as null.
 */
data class BodyProductData(
    @field:c_2("country") val country: String,
    @field:c_2("currency") val currency: String?
)
