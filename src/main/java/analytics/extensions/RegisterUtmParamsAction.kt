/*
 * Merges a URI's tracking query parameters into an AnalyticsStore snapshot and returns the updated
 * copy. Names with a utm_ prefix feed two maps: utmParams keeps the first value seen unless
 * overwrite is set, and latestUtmParams holds the newest value under name_latest. The caller-owned
 * currentParams map also receives name_current entries as a side effect. The exact names gclid and
 * fbclid replace their own fields instead.
 */
package analytics.extensions

import android.net.Uri
import org.jalmeza.android.data.stores.AnalyticsStore

internal class RegisterUtmParamsAction(
    private val uri: Uri,
    private val overwrite: Boolean,
    private val currentParams: MutableMap<String, String?>
) : suspend (AnalyticsStore) -> AnalyticsStore {
    override suspend fun invoke(state: AnalyticsStore): AnalyticsStore {
        var result: AnalyticsStore = state
        var params: MutableMap<String, String> = state.latestUtmParams.toMutableMap()
        var firstParams: MutableMap<String, String> = state.utmParams.toMutableMap()
        var fbClickId: String? = state.fbclid
        var gadSource = state.gclid
        uri.queryParameterNames.forEach { paramName ->
            if (paramName.startsWith("utm_") || paramName.startsWith("gclid") || paramName.startsWith("fbclid")) {
                val paramValue = uri.getQueryParameter(paramName)

                fun store() {
                    val currentKey = "${paramName}_current"
                    val latestKey = "${paramName}_latest"
                    // An empty value removes the _latest key but leaves utmParams and
                    // currentParams untouched, so ?utm_source= drops only utm_source_latest.
                    paramValue?.takeIf { it.isNotEmpty() }?.also { value ->
                        if (overwrite || firstParams[paramName].isNullOrEmpty()) {
                            firstParams[paramName] = value
                        }
                        params[latestKey] = value
                        currentParams[currentKey] = value
                    } ?: params.remove(latestKey)
                }
                // Click ids are kept in their own fields instead of the utm maps
                if (paramName == "fbclid") {
                    fbClickId = paramValue
                } else if (paramName == "gclid") {
                    gadSource = paramValue
                } else {
                    store()
                }
            }
        }
        return result.copy(
            gclid = gadSource,
            latestUtmParams = params,
            utmParams = firstParams,
            fbclid = fbClickId
        )
    }
}
