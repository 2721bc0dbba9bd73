/*
 * Holds an experiment's treatment, state and population flag, defaulting to "control", "closed"
 * and false, and passes them on to a_2.
 */
package org.jalmeza.android.network.responses

import kotlinx.serialization.Serializable
import p8.c_2
import tc.a_2

@Serializable
data class Experiment(
    @c_2("treatment_name")
    private val treatment: String = "control",
    @c_2("experiment_state")
    private val state: String = "closed",
    @c_2("is_user_in_population")
    private val isInPopulation: Boolean = false
) {
    /**
     * The key, which may be null, goes first and unchanged, ahead of the three stored values.
     */
    fun toModel(key: String?): a_2 {
        return a_2(key, treatment, state, isInPopulation)
    }

    fun treatmentName(): String = treatment
}
