// Stand-in for com.amplitude.experiment.ExperimentClient of Amplitude's experiment-android-client,
// which the registry doesn't serve: only the members the app calls.
package com.amplitude.experiment

import java.util.concurrent.Future

interface ExperimentClient {
    fun all(): Map<String, Variant>
    fun clear()
    fun getUser(): ExperimentUser?
    fun setUser(user: ExperimentUser)
    fun fetch(user: ExperimentUser?): Future<ExperimentClient>

    /** Tracks that the user was exposed to the flag's assigned variant. */
    fun exposure(key: String)
}
