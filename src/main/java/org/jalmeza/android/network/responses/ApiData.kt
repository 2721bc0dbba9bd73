package org.jalmeza.android.network.responses

import F9.c_2

// generic response wrapper: payload plus success flag and error details
data class ApiData<T>(
    @c_2("data") val data: T? = null,
    @c_2("success") val success: Boolean = false,
    @c_2("error") val error: String? = null,
    @c_2("error_field") val errorField: String? = null
) {
    // one-line summary of all response fields
    fun describe() = "success: $success, error: $error, errorField: $errorField, data: $data"
}
