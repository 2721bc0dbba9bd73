package org.jalmeza.android.network.responses

import F9.c_2

/*
{
    "status": "normal"
}
 */

data class ApiServerStatus(
    @c_2("status") val status: String = "normal"
)
