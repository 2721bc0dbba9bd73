/*
 * Carries an error message and its related field name from a response's JSON.
 */
package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName

data class ApiErrorData(
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_field") val errorField: String? = null
)
