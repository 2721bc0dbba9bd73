package analytics.extensions

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** An update of the hub run while a link's UTM params are its current ones (WithCurrentUtmParams). */
typealias UtmAction = suspend (AnalyticsProviderHub) -> Unit
