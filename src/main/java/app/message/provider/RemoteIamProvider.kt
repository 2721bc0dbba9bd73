package app.message.provider

import app.network.api.RuxApi
import app.network.cache.HttpResponseCache
import app.prompt.PromptKind
import javax.inject.Inject
import javax.inject.Singleton

/** The served prompt (a RUX prompt or a remote in-app message), for IamManager's queue. */
@Singleton
class RemoteIamProvider @Inject constructor(
    private val responseCache: HttpResponseCache,
    private val ruxApi: RuxApi,
) {
    /** The prompt the server has for the user now; null when it has none or the query fails. */
    suspend fun get(): PromptKind? = ruxApi.queryRuxAndIam(responseCache).getOrNull()
}
