/*
 * Holds one experiment entry read from a network response, with defaults for absent fields, and
 * turns it into an Experiment under a caller-supplied name.
 */
package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName
import ic.Experiment
import kotlinx.serialization.Serializable

@Serializable
data class ApiExperiment(
    @SerializedName("treatment_name") private val treatment: String = "control",
    @SerializedName("experiment_state") private val state: String = "closed",
    @SerializedName("is_user_in_population") private val isInPopulation: Boolean = false
) {
    /**
     * The payload carries no name, so the caller must supply it; the other three values pass
     * through unchanged.
     */
    fun toExperiment(
        name: String
    ) = Experiment(
        name = name,
        treatment = treatment,
        state = state,
        isInPopulation = isInPopulation
    )
}
