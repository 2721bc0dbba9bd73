/*
 * Extension functions over the analytics DataStore that read the current state with
 * collectFlowValue and change it only through updateData with action objects. ensureUserId and
 * trackFirebaseInstallId write only when a stored value is malformed or missing.
 * buildAnalyticsParams merges stored UTM values with provider properties.
 */
package analytics.extensions

import android.net.Uri
import androidx.datastore.core.DataStore
import util.collectFlowValue
import org.jalmeza.android.data.stores.AnalyticsStore
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

suspend fun DataStore<AnalyticsStore>.ensureUserId() {
  val state = collectFlowValue()
  // Any anonymous id whose length is not exactly 32 is handed to FixAnonymousIdLengthAction.
  if (state.anonymousId.length != 32) updateData(FixAnonymousIdLengthAction)
}

suspend fun DataStore<AnalyticsStore>.trackFirebaseInstallId() {
  val state = collectFlowValue()
  // Only a null or empty deviceId starts the Firebase installation lookup. A stored id is kept as
  // is.
  if (!state.deviceId.isNullOrEmpty()) return
  val installId = FirebaseInstallations.getInstance().id.await()
  updateData(deviceIdUpdate(installId))
}

fun AnalyticsStore.buildAnalyticsParams(): Map<String, String> {
  // With map addition, the later map wins on a duplicate key: latestUtmParams overrides utmParams,
  // and provider properties override both.
  return utmParams + latestUtmParams + AnalyticsProviderHub.providerProperties
}

suspend fun DataStore<AnalyticsStore>.parseDeepLinkParams(
  uri: Uri,
  shouldResetSuperProps: Boolean,
): Map<String, Any?> {
  // This map goes into RegisterUtmParamsAction. It is returned after updateData finishes, holding
  // whatever entries the action put into it.
  val params = mutableMapOf<String, String?>()
  updateData(RegisterUtmParamsAction(uri, shouldResetSuperProps, params))
  return params
}
