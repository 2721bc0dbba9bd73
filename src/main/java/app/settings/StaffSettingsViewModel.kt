package app.settings

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.startup.User
import app.store.AppStore
import app.store.DisplayFormat
import app.store.ThemeMode
import app.store.UserStore
import app.ui.extensions.stateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.jalmeza.android.network.ApiConfig

class StaffSettingsViewModel(
    val appStore: DataStore<AppStore>,
    userStore: DataStore<UserStore>,
) : ViewModel() {
    /**
     * Each StateFlow begins with a fallback value, such as null or Auto, until the DataStore gives
     * its first value.
     */
    val userState: StateFlow<User?> = userStore.data.map { it.user }.stateFlow(null)

    val themeMode: StateFlow<ThemeMode> =
        appStore.data.map { it.theme }
            .stateFlow(ThemeMode.Auto)

    val displayFormat: StateFlow<DisplayFormat> =
        appStore.data.map { it.colorTheme }.stateFlow(DisplayFormat.Bits)

    /**
     * Exposes the URL of the current API config, falling back to the default config's URL before
     * data loads.
     */
    val environment: StateFlow<String> =
        appStore.data.map { it.currentApiConfig.url() }
            .stateFlow(ApiConfig.defaultConfig.url())

    /**
     * Reads as off until the stored setting arrives.
     */
    val webViewDebugging: StateFlow<Boolean> =
        appStore.data.map { it.isWebviewDebuggingEnabled }
            .stateFlow(false)
}
