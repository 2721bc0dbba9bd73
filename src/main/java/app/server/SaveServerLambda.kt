package app.server

import org.jalmeza.android.network.ApiConfig

/**
 * Moves the config to the front of the recent list and makes it current, so the list keeps at most
 * one entry per label.
 */
private suspend fun ServerPickerViewModel.saveServer(apiConfig: ApiConfig) {
    dataStore.updateData { aS ->
        val list = aS.recentApiConfigs.toMutableList()
        // A matching label replaces the older entry even when the URL differs.
        list.removeIf { it.label == apiConfig.label }
        list.add(0, apiConfig)
        aS.copy(
            currentApiConfig = apiConfig,
            recentApiConfigs = list
        )
    }
}
