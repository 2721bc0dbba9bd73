package app.settings

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.User
import app.store.UserStore
import app.ui.extensions.stateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.jalmeza.android.api.ApiConfig
import org.jalmeza.android.data.stores.AppStore
import org.jalmeza.android.data.stores.ColorTheme
import org.jalmeza.android.data.stores.Theme

@HiltViewModel
class StaffSettingsViewModel @Inject constructor(
    val appStore: DataStore<AppStore>,
    userStore: DataStore<UserStore>,
) : ViewModel() {
    /**
     * Each StateFlow begins with a fallback value, such as null or Auto, until the DataStore gives
     * its first value.
     */
    val userState: StateFlow<User?> = userStore.data.map { it.user }.stateFlow(null)

    val themeMode: StateFlow<Theme> =
        appStore.data.map { it.theme }
            .stateFlow(Theme.Auto)

    val displayFormat: StateFlow<ColorTheme> =
        appStore.data.map { it.colorTheme }.stateFlow(ColorTheme.Bits)

    /**
     * Exposes the URL of the current API config, falling back to the default config's URL before
     * data loads.
     */
    val environment: StateFlow<String> =
        appStore.data.map { it.currentApiConfig.url }
            .stateFlow(ApiConfig.DEFAULT.url)

    /**
     * Reads as off until the stored setting arrives.
     */
    val webViewDebugging: StateFlow<Boolean> =
        appStore.data.map { it.isWebviewDebuggingEnabled }
            .stateFlow(false)

    /** Stores the theme the theme row picks (written from its caller, the screen's setter reference). */
    fun setTheme(theme: Theme) {
        viewModelScope.launch { appStore.updateData { it.copy(theme = theme) } }
    }

    /** Stores the colour theme the colour theme row picks (written from its caller, as setTheme). */
    fun setColorTheme(colorTheme: ColorTheme) {
        viewModelScope.launch { appStore.updateData { it.copy(colorTheme = colorTheme) } }
    }

    /** Stores the web view debugging switch (written from its caller; SetWebViewDebuggingEnabled does the work). */
    fun setWebViewDebuggingEnabled(enabled: Boolean) {
        viewModelScope.launch { SetWebViewDebuggingEnabled(this@StaffSettingsViewModel, enabled)() }
    }

    /** The view model's [stateFlow] of a flow, as the states above call it. */
    private fun <T> Flow<T>.stateFlow(initialValue: T): StateFlow<T> = stateFlow(this, initialValue)
}
