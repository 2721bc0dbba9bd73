// Stand-in for com.amplitude.experiment.ExperimentConfig of Amplitude's experiment-android-client,
// which the registry doesn't serve: only the settings the app sets.
package com.amplitude.experiment

class ExperimentConfig private constructor(
    @JvmField val instanceName: String,
    @JvmField val serverUrl: String,
    @JvmField val flagsServerUrl: String,
    @JvmField val automaticExposureTracking: Boolean,
    @JvmField val automaticFetchOnAmplitudeIdentityChange: Boolean,
) {
    class Builder {
        private var serverUrl = "https://api.lab.amplitude.com/"
        private var flagsServerUrl = "https://flag.lab.amplitude.com/"
        private var automaticExposureTracking = true
        private var automaticFetchOnAmplitudeIdentityChange = false

        fun serverUrl(serverUrl: String) = apply { this.serverUrl = serverUrl }
        fun flagsServerUrl(flagsServerUrl: String) = apply { this.flagsServerUrl = flagsServerUrl }
        fun automaticExposureTracking(enabled: Boolean) = apply { automaticExposureTracking = enabled }
        fun automaticFetchOnAmplitudeIdentityChange(enabled: Boolean) = apply { automaticFetchOnAmplitudeIdentityChange = enabled }
        fun build() = ExperimentConfig("\$default_instance", serverUrl, flagsServerUrl, automaticExposureTracking, automaticFetchOnAmplitudeIdentityChange)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
