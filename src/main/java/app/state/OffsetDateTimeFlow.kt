/*
 * Turns a flow of app store snapshots into a flow of their last push-notification-viewed times.
 * Collecting it collects upstream, and a wrapping collector maps each snapshot before passing it
 * on. Nothing runs until collection.
 */
package app.state

import org.jalmeza.android.data.stores.AppStore
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OffsetDateTimeFlow(
  private val upstream: Flow<AppStore>,
) : Flow<OffsetDateTime?> {
  override suspend fun collect(collector: FlowCollector<OffsetDateTime?>) {
    return upstream.collect(MappingCollector(collector))
  }

  private class MappingCollector(
    private val collector: FlowCollector<OffsetDateTime?>,
  ) : FlowCollector<AppStore> {
    override suspend fun emit(value: AppStore) {
      return collector.emit(value.lastPushNotificationViewed)
    }
  }
}
