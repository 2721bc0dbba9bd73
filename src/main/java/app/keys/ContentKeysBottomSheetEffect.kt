/*
 * Tracks a viewed_keys_left analytics action when the observed sheet content is non-null, passing
 * that content's kind as remaining and BottomSheet as source; null content sends nothing.
 */
package app.keys

import analytics.extensions.KeysSource
import analytics.extensions.KeysSourceAction
import androidx.compose.runtime.State
import app.content.ContentKeysState.ContentKeysSheetContent
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class ContentKeysBottomSheetEffect(private val keysState: State<ContentKeysSheetContent?>) {

    suspend operator fun invoke() {
        keysState.value?.run {
            AnalyticsProviderHub.trackAction(
                action = "viewed_keys_left",
                data = KeysSourceAction(
                    remaining = kind,
                    source = KeysSource.BottomSheet
                )
            )
        }
    }

}
