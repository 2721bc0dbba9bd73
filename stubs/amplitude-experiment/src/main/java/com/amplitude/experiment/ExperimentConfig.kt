// Stand-in for com.amplitude.experiment.ExperimentConfig of Amplitude's experiment-android-client,
// which the registry doesn't serve: only the settings the app sets. The server addresses and the
// automatic exposure and fetch settings have nothing to act on here (no experiment server, no
// analytics connection), so the builder takes them and keeps none.
package com.amplitude.experiment

class ExperimentConfig private constructor(@JvmField val instanceName: String) {
    class Builder {
        fun serverUrl(serverUrl: String) = this
        fun flagsServerUrl(flagsServerUrl: String) = this
        fun automaticExposureTracking(enabled: Boolean) = this
        fun automaticFetchOnAmplitudeIdentityChange(enabled: Boolean) = this
        fun build() = ExperimentConfig("\$default_instance")
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
