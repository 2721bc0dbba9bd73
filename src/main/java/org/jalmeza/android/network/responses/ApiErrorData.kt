package org.jalmeza.android.network.responses

import F9.c_2

/**
 * Same error and error_field keys as ApiData; both null when absent.
 */
data class ApiErrorData(
    @c_2("error") val error: String? = null,
    @c_2("error_field") val errorField: String? = null
)
