/*
 * Asks the server for one prompt to show and reports when a served RUX has been viewed. A RUX
 * variant in the response wins over an in-app message. An in-app message with a Rive animation
 * gets its asset file from the HttpResponseCache directory, keyed by the MD5 of its URL. The file
 * is downloaded through the cache's HTTP client only when it is not already on disk. The
 * servedRuxUuid carried by the RUX prompts is the value updateViewedRux expects.
 */
package app.network.api

import android.net.Uri
import androidx.core.net.toFile
import app.deeplink.DeepLinks
import app.graphql.queries.InAppMessageRuxQuery
import app.graphql.queries.UpdateViewedRuxMutation
import app.learn.model.UpdateServedRuxViewedTsInput
import logging.Logger
import app.network.cache.HttpResponseCache
import app.prompt.Prompt
import app.prompt.PromptKind
import app.prompt.RuxPrompt
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import javax.inject.Inject
import okhttp3.Request
import org.jalmeza.android.network.NetworkClient

class RuxApi @Inject constructor(private val networkClient: NetworkClient) {

    suspend fun queryRuxAndIam(fileCache: HttpResponseCache): Result<PromptKind?> = networkClient.query(InAppMessageRuxQuery()) { data ->
        val prompt: PromptKind? = data.rux?.let { rux ->
            when {
                // The first non-null variant in this order wins, so a response with several
                // variants yields only the paywall, then CalsaRix, then streak save.
                rux.onRuxPaywallModal != null -> RuxPrompt.PaywallModal(rux.onRuxPaywallModal.servedRuxUuid)
                rux.onRuxCalsaRix != null -> RuxPrompt.CalsaRix(
                    rux.onRuxCalsaRix.daysInactive,
                    rux.onRuxCalsaRix.practiceUrl,
                    rux.onRuxCalsaRix.servedRuxUuid
                )
                rux.onRuxFreeStreakSave != null -> RuxPrompt.StreakSaved(
                    rux.onRuxFreeStreakSave.streakLength,
                    rux.onRuxFreeStreakSave.practiceUrl,
                    rux.onRuxFreeStreakSave.servedRuxUuid
                )
                else -> {
                    // Logging instead of throwing keeps the query successful. The null result lets
                    // the in-app message below be used instead.
                    Logger.e("RuxAdapter", IllegalStateException("No RUX handler for ${rux.__typename}"))
                    null
                }
            }
        }
        // When neither a known RUX nor an in-app message is present, the Result carries null.
        if (prompt != null) prompt
        else data.inAppMessage?.let { iam ->
            Prompt.Remote(
                title = iam.title,
                subTitle = iam.subtitle,
                imageUrl = iam.imageUrl,
                riveAsset = iam.riveData?.let { riveData ->
                    val url = riveData.fileUrl
                    // The same URL always maps to the same file name, so a second call finds the
                    // earlier download.
                    var file: File? = File(fileCache.cacheDir, HttpResponseCache.md5(url))
                    val uri = Uri.fromFile(file)
                    // Download the asset only when it is not cached on disk yet
                    if (!(uri.scheme.equals("file", ignoreCase = true) && uri.toFile().exists())) {
                        val request = Request.Builder().url(url).get().build()
                        val requestUri = Uri.parse(url)
                        val client = if (DeepLinks.isSiteWebHost(requestUri.scheme, requestUri.host)) fileCache.httpClient
                        else fileCache.httpClient
                        // execute runs the request synchronously on the calling coroutine's
                        // thread. use closes the response after cacheResponse, and whatever
                        // cacheResponse returns replaces the file.
                        file = FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                            fileCache.cacheResponse(response)
                        }
                    }
                    // A null file leaves riveAsset null, while the rest of the message is still
                    // built.
                    file?.let { Prompt.Remote.RiveAsset(it, riveData.artboard, riveData.stateMachine) }
                },
                ctaLabel = iam.ctaLabel,
                ctaUrl = iam.ctaUrl,
                analyticsType = iam.inAppMessageType,
                analyticsVariant = iam.inAppMessageVariant
            )
        }
    }

    /**
     * Wraps the uuid in the mutation input and passes no mapping lambda.
     */
    suspend fun updateViewedRux(servedRuxUuid: String) = networkClient.mutate(
        UpdateViewedRuxMutation(
            input = UpdateServedRuxViewedTsInput(servedRuxUuid)
        )
    )
}
