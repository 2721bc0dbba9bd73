/*
 * Reads the Play install referrer and stores it as analytics parameters.
 * suspendCancellableCoroutine turns the client's connection callback into a response code. OK
 * parses the referrer into the analytics store and flags Play Store attribution in the app store.
 * SERVICE_UNAVAILABLE waits and retries, and other codes fail.
 */
package app.branch

import analytics.extensions.parseDeepLinkParams
import android.net.Uri
import androidx.datastore.core.DataStore
import android.app.Application
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.logError

class PlayInstallReferrerManager(
  private val context: Application,
  private val analyticsStore: DataStore<AnalyticsStore>,
  private val appStore: DataStore<AppStore>,
) {
  /**
   * Reads the Play install referrer, stores its parameters and marks the Play Store attribution,
   * retrying while the referrer service is unavailable.
   */
  suspend fun storeUtmParamsFromPlayInstallReferrer(attempts: Int) {
    // Declared outside try so finally can end the connection even when reading or storing fails.
    var referrerClient: InstallReferrerClient? = null
    try {
      referrerClient = InstallReferrerClient.newBuilder(context).build()

      // Bridge the callback-based API to coroutines
      val responseCode = suspendCancellableCoroutine<Int> { continuation ->
        referrerClient.startConnection(InstallReferrerCallback(continuation))
      }

      when (responseCode) {
        OK -> {
          val referrerUrl = referrerClient.installReferrer.installReferrer
          // Prefixing "/?" makes a raw referrer such as utm_source=a&utm_medium=b the query of a
          // parseable Uri.
          val url = "/?$referrerUrl"
          analyticsStore.parseDeepLinkParams(Uri.parse(url), false)
          appStore.updateData {
            it.copy(
              adAttribution = it.adAttribution.copy(hasPlayStoreAttribution = true)
            )
          }
        }
        SERVICE_UNAVAILABLE -> {
          // Starting from 0, attempts 0, 1 and 2 each wait 5 s and retry, and attempt 3 gives up,
          // so there are four connections at most.
          if (attempts < 3) {
            delay(5000L)
            // The nested call ends its own client and logs its own failure, so this call returns
            // normally afterward.
            storeUtmParamsFromPlayInstallReferrer(attempts + 1)
          } else {
            throw Exception("Failed to get install referrer after max retries")
          }
        }
        else -> {
          throw Exception("Failed to get install referrer with code: $responseCode")
        }
      }
    } catch (e: Exception) {
      // Failures are logged here rather than thrown to the caller.
      logError("PlayInstallReferrerManager", e)
    } finally {
      referrerClient?.endConnection()
    }
  }
}
