// Stand-in for com.amplitude.experiment.Experiment of Amplitude's experiment-android-client, which
// the registry doesn't serve: only the entry point the app calls. One client per instance name and
// API key, as the SDK keeps them.
package com.amplitude.experiment

import android.app.Application

object Experiment {
    private val instances = HashMap<String, ExperimentClient>()

    @JvmStatic
    fun initializeWithAmplitudeAnalytics(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        synchronized(instances) {
            instances.getOrPut("${config.instanceName}.$apiKey") { StoredVariantsClient(application, config) }
        }
}
