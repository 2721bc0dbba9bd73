/*
 * Returns a copy of the analytics store whose anonymous id is replaced with a fresh
 * RequestSigner.randomString() value.
 */
package analytics.extensions

import org.jalmeza.android.data.stores.AnalyticsStore
import app.telemetry.RequestSigner

internal object FixAnonymousIdLengthAction : suspend (AnalyticsStore) -> AnalyticsStore {
    override suspend fun invoke(state: AnalyticsStore) =
        state.copy(anonymousId = RequestSigner.randomString())
}
