package app.settings.state

import loading.LoadingState

/**
 * Accepts any loading state and does nothing, so collecting into it only drives the upstream flow.
 */
class SettingsInitCollector {

    // The collected state is intentionally ignored.
    suspend operator fun invoke(state: LoadingState<*, *>) {
    }
}
