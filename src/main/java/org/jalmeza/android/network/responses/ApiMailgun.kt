package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName

/*{
  "is_valid": true,
  "did_you_mean": null
}*/
data class ApiMailgun(
    @SerializedName("is_valid") val isValid: Boolean = true,
    @SerializedName("did_you_mean") val suggestedEmail: String? = null
)
