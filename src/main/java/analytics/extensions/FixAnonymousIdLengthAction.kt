package analytics.extensions

import app.store.AnalyticsState
import signing.RequestSigner

/**
 * Replaces the anonymous id with a newly generated one; all other state is kept.
 */
internal object FixAnonymousIdLengthAction : suspend (AnalyticsState) -> AnalyticsState {
    override suspend fun invoke(state: AnalyticsState) =
        state.copy(anonymousId = RequestSigner.generateId())
}
