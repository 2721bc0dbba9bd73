package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName

// generic response wrapper: payload plus success flag and error details
data class ApiData<T>(
    @SerializedName("data") val data: T? = null,
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_field") val errorField: String? = null
) {
    // one-line summary of all response fields
    fun describe() = "success: $success, error: $error, errorField: $errorField, data: $data"
}
