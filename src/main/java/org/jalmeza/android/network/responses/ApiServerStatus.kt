package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName

/*
{
    "status": "normal"
}
 */

data class ApiServerStatus(
    @SerializedName("status") val status: String = "normal"
)
