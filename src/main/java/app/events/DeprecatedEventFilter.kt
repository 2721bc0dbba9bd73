/*
 * Keeps deprecation rules taken from the fetched app settings and applies them to logged events.
 * loadDeprecatedConfig reads the settings' events config JSON and fills deprecatedEventNames and
 * deprecatedParams. filterDeprecatedEvents then drops matching events in place, but only while
 * deprecatedEventsEnabled is true. Both entry points return early when CrashGuard disables this
 * class, and both hand thrown errors to CrashGuard.report.
 */
package app.events

import app.eventlog.LoggedEvent
import app.instrument.CrashGuard
import app.settings.AppSettingsManager
import app.settings.JsonUtils
import com.facebook.g_2
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONObject

/**
 * Filters out events and collects parameters that the fetched app settings
 * mark as deprecated.
 */
object DeprecatedEventFilter {
    @JvmField
    var deprecatedEventsEnabled = false

    @JvmField
    val deprecatedParams = ArrayList<DeprecatedEventConfig>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * Removes every event whose name is marked as deprecated from [events],
     * while the filter is enabled.
     * @param events
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<LoggedEvent>) {
        if (CrashGuard.isDisabled(DeprecatedEventFilter::class.java)) return
        try {
            if (!deprecatedEventsEnabled) return

            // An explicit iterator lets matching events be removed during the walk without a
            // ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                if (deprecatedEventNames.contains(it.next().name)) {
                    it.remove()
                    continue
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedConfig() {
        if (CrashGuard.isDisabled(this)) return
        try {
            val settings = AppSettingsManager.querySettings(
                g_2.b(),
                false
            ) ?: return

            val eventsConfig = settings.eventsConfig

            // A null or empty config leaves both collections as they were.
            if (eventsConfig != null && eventsConfig.isNotEmpty()) {
                val eventsConfigJSON = JSONObject(eventsConfig)
                // Only deprecatedParams is rebuilt here; deprecatedEventNames keeps names added by
                // earlier loads.
                deprecatedParams.clear()
                val keysItr = eventsConfigJSON.keys()
                while (keysItr.hasNext()) {
                    val eventName = keysItr.next()
                    val event = eventsConfigJSON.getJSONObject(eventName) ?: continue
                    // For config
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}, a joins
                    // deprecatedEventNames and b gets a config with param list [x].
                    if (event.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(eventName)
                        continue
                    }
                    val deprecatedParamsJson = event
                        .optJSONArray("deprecated_param")
                    // Events without a deprecated_param array still get an entry, with an empty
                    // list.
                    val deprecatedConfig = DeprecatedEventConfig(eventName,
                        ArrayList()
                    )
                    if (deprecatedParamsJson != null) {
                        val deprecatedKeyList = JsonUtils.toStringList(deprecatedParamsJson)
                        deprecatedConfig.paramNames = deprecatedKeyList
                    }
                    deprecatedParams.add(deprecatedConfig)
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            // Exceptions, including JSON errors, are swallowed silently above; only other
            // throwables reach this report.
            CrashGuard.report(e, this)
        }
    }

    class DeprecatedEventConfig(
        var eventName: String, var paramNames: ArrayList<String>
    )
}
