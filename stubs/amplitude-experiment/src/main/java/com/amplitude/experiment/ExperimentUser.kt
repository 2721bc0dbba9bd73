// Stand-in for com.amplitude.experiment.ExperimentUser of Amplitude's experiment-android-client,
// which the registry doesn't serve: only the user id the app sets.
package com.amplitude.experiment

class ExperimentUser @JvmOverloads constructor(private val userId: String? = null) {
    fun copyToBuilder() = Builder().userId(userId)

    class Builder {
        private var userId: String? = null

        fun userId(userId: String?) = apply { this.userId = userId }
        fun build() = ExperimentUser(userId)
    }
}
