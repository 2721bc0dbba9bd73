package app.branch

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InstallReferrerCallback(
  private val continuation: CancellableContinuation<Int>
) : InstallReferrerStateListener {
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    continuation.resume(responseCode)
  }

  /**
   * Reporting a dropped service as SERVICE_UNAVAILABLE makes the caller's retry path handle it;
   * a disconnect after setup has answered (the connection is ended once read) resumes nothing.
   */
  override fun onInstallReferrerServiceDisconnected() {
    if (continuation.isActive) continuation.resume(SERVICE_UNAVAILABLE)
  }
}
