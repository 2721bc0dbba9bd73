/*
 * Tracks the app lifecycle: the observer stamps the creation time, increments a stored launch
 * counter, keeps a resumed flag and reports every event to all analytics providers.
 * isFirstStartAfterInstall reads the same timestamp and counter, so the observer must be
 * registered on a lifecycle and see ON_CREATE before that check can return true.
 */
package app.lifecycle

import analytics.TrackAppLifecycleEvent
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import android.app.Application as AppContext
import org.jalmeza.android.data.stores.AppStore
import app.ui.extensions.applicationScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import flows.collectValue

class AppLifecycleManager(
    private val lifecycleOwner: AppContext,
    private val appStore: DataStore<AppStore>,
) {

    /**
     * Stays 0 until ON_CREATE; any current clock time is past 0 plus 3000 ms, so before then both
     * the analytics flag and the first-start check read as outside the window.
     */
    private var launchTimestamp: Long = 0
    val isResumed = AtomicBoolean(false)

    val observer = AppLifecycleObserver()

    inner class AppLifecycleObserver : LifecycleEventObserver {

        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // Set before the counter update is launched, so the window starts at creation
                    // even though the stored write finishes later on the IO dispatcher.
                    launchTimestamp = System.currentTimeMillis()
                    lifecycleOwner
                        .applicationScope
                        .launch(Dispatchers.IO) {
                            // updateData applies this as one read-modify-write on the latest
                            // stored value; for example, a stored count of 0 becomes 1 on the
                            // first launch.
                            appStore.updateData { store ->
                                store.copy(
                                    appRater = store.appRater.copy(
                                        launchCount = store.appRater.launchCount + 1
                                    )
                                )
                            }
                        }
                }

                Lifecycle.Event.ON_RESUME -> isResumed.set(true)

                Lifecycle.Event.ON_PAUSE -> isResumed.set(false)

                else -> Unit
            }
            // Runs for every event, including those the when ignores; the flag is true under 3000
            // ms after ON_CREATE, so an ON_RESUME 1200 ms after creation reports true.
            AnalyticsProviderHub.forEachProvider(
                TrackAppLifecycleEvent(event, System.currentTimeMillis() < launchTimestamp + 3_000)
            )
        }
    }

    /**
     * True only while the stored launch count is at most one and less than three seconds
     * have passed since the lifecycle was created.
     */
    suspend fun isFirstStartAfterInstall(): Boolean {
        // Example: with the count at 1 only the clock decides, so 2500 ms after ON_CREATE gives
        // true and 3000 ms gives false; a count of 2 or more gives false at any time.
        val isPreviouslyInstalled = appStore
            .collectValue()
            .appRater.launchCount > 1 || // Launched more than once
                (System.currentTimeMillis() >= launchTimestamp + 3_000) // Three seconds or more since lifecycle create
        return !isPreviouslyInstalled
    }
}
