/*
 * provide returns Settings.Entry(0) on every call, reading no other state.
 */
package coroutines

import app.services.ConfigProvider
import settings.Settings

class ConfigProviderImpl : ConfigProvider {
    override fun provide() = Settings.Entry(0)
}
