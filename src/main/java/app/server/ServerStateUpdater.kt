package app.server

import org.jalmeza.android.network.ApiConfig

/**
 * Fills the form fields of the view model from the given server config.
 */
private suspend fun ServerPickerViewModel.updateServerState(apiConfig: ApiConfig) {
    // Copies label, formatted URL and option into the form fields.
    formState.let {
        it.field.set(apiConfig.label)
        it.formattedUrl.set(apiConfig.formattedUrl)
        it.isValueSet.set(apiConfig.option)
    }
}
