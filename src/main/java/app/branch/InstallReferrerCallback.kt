package app.branch

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InstallReferrerCallback(
  private val continuation: Continuation<Int>
) : InstallReferrerStateListener {
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    continuation.resume(responseCode)
  }

  /**
   * Reporting a dropped service as SERVICE_UNAVAILABLE makes the caller's retry path handle it.
   */
  override fun onInstallReferrerServiceDisconnected() {
    continuation.resume(SERVICE_UNAVAILABLE)
  }
}
