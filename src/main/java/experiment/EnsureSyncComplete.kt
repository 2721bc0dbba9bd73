/*
 * Suspends until the experiments manager has handled its first user identity, then returns true.
 */
package experiment

import kotlinx.coroutines.flow.first

internal class EnsureSyncComplete(private val experiments: AmplitudeExperiments) {
    suspend operator fun invoke(): Boolean {
        return experiments.initialSyncComplete.first { it == true }
    }
}
