/*
 * Gson-mapped week holding its dates, solver data, an expiry value and its problemsets.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Solvers, avatars and expiry are internal, so only this module can read them.
 */
data class Week(
    @SerializedName("dates")
    val dates: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("num_solvers")
    internal val solvers: Int = 0,
    @SerializedName("solver_avatars")
    internal val avatars: List<String>? = null,
    @SerializedName("expiry")
    internal val expiry: Long = 0L,
    @SerializedName("problemsets")
    val problemsets: List<Problemset>? = null
)
