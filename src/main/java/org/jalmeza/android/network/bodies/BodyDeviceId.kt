/*
 * Wraps a single device ID under the JSON key device_id.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyDeviceId(
    @SerializedName("device_id")
    val deviceId: String
)
