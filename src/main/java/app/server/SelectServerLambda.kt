/*
 * Makes the config current and leaves the recent list untouched.
 */
package app.server

import org.jalmeza.android.api.ApiConfig

private suspend fun ServerPickerViewModel.selectServer(apiConfig: ApiConfig) {
    dataStore.updateData { store ->
        store.copy(currentApiConfig = apiConfig)
    }
}
