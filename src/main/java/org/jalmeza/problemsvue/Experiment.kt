/*
 * Carries an experiment's state, treatment name and population-membership flag, serialized under
 * snake_case JSON keys.
 */
package org.jalmeza.problemsvue

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Experiment(
    @SerialName("experiment_state") val experimentState: String,
    @SerialName("is_user_in_population") val isUserInPopulation: Boolean,
    @SerialName("treatment_name") val treatmentName: String,
)
