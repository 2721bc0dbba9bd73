package org.jalmeza.android.network.responses

import F9.c_2

/*{
  "is_valid": true,
  "did_you_mean": null
}*/
data class ApiMailgun(
    @c_2("is_valid") val isValid: Boolean = true,
    @c_2("did_you_mean") val suggestedEmail: String? = null
)
