// Stand-in for com.amplitude.experiment.Variant of Amplitude's experiment-android-client, which the
// registry doesn't serve: a flag's assigned value and its payload.
package com.amplitude.experiment

data class Variant @JvmOverloads constructor(
    @JvmField val value: String? = null,
    @JvmField val payload: Any? = null,
)
