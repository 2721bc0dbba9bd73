/*
 * Makes the given config current and puts it first in the recent list.
 */
package app.server

import org.jalmeza.android.api.ApiConfig

private suspend fun ServerPickerViewModel.saveServer(apiConfig: ApiConfig) {
    dataStore.updateData { store ->
        val list = store.recentApiConfigs.toMutableList()
        // Removing entries with the same name keeps each name listed once.
        list.removeIf { it.name == apiConfig.name }
        list.add(0, apiConfig)
        store.copy(
            currentApiConfig = apiConfig,
            recentApiConfigs = list
        )
    }
}
