/*
 * Exposes settings data (active user, current subscription, notification preferences, personal
 * data export and sound settings) as shared flows, each fed by one API query. Each query is
 * wrapped with the connectivity monitor and user store, either through SettingsQueryRegulator or
 * the regulate extension. The resulting flows are shared in one scope obtained from the app
 * context.
 */
package app.settings.state

import androidx.datastore.core.DataStore
import app.di.AppContext
import app.store.UserStore
import app.graphql.queries.NetworkStateMonitor
import app.network.api.PaymentApi
import app.network.api.UserApi
import app.regulator.regulate
import app.ui.extensions.getApplicationScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Coordinates read-only settings data subscriptions and refresh requests.
 */
class SettingsRepository(
    appContext: AppContext,
    connectivityObserver: NetworkStateMonitor,
    private val paymentApi: PaymentApi,
    private val userApi: UserApi,
    userStore: DataStore<UserStore>
) {

    /**
     * Every shared flow below runs its upstream in this scope, so collection lasts as long as the
     * scope does.
     */
    private val scope = getApplicationScope(appContext)

    private val activeUser = SettingsQueryRegulator(connectivityObserver, userStore, ::queryActiveUser)
    /**
     * Eagerly starts collecting at construction, and a replay of 1 hands each new subscriber the
     * latest value at once.
     */
    val activeUserState = activeUser.data.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Built with regulate directly, so no regulator object is kept and refresh cannot reach this
     * query.
     */
    val currentSubscriptionSource =
        ::queryCurrentSubscription.regulate(connectivityObserver, userStore)
            .shareIn(scope, SharingStarted.Eagerly, 1)

    private val notificationPreferences =
        SettingsQueryRegulator(connectivityObserver, userStore, ::queryNotificationPreferences)
    val notificationPreferencesState =
        notificationPreferences.data.shareIn(scope, SharingStarted.Eagerly, 1)

    private val personalDataExport = SettingsQueryRegulator(connectivityObserver, userStore, ::queryPersonalDataExport)
    val personalDataExportState =
        personalDataExport.data.shareIn(scope, SharingStarted.Eagerly, 1)

    private val soundSettings = SettingsQueryRegulator(connectivityObserver, userStore, ::querySoundSettings)
    val soundSettingsState = soundSettings.data.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Re-runs only the active-user query; the other states keep their last values.
     */
    fun refresh() = activeUser.refresh()

    private fun queryActiveUser() = userApi.queryActiveUser()

    private fun queryCurrentSubscription() = paymentApi.queryCurrentSubscription()

    private fun queryNotificationPreferences() = userApi.queryNotificationPreferences()

    private fun queryPersonalDataExport() = userApi.queryPersonalDataExport()

    private fun querySoundSettings() = userApi.querySoundSettings()
}
