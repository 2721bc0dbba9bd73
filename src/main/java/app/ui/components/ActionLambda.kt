/*
 * Packs one of three click actions into a no-argument function object, chosen by kind, with
 * payload and extra carrying that action's inputs. Kind 0 logs a back click and then runs a
 * callback. Kind 1 saves the loaded names through the view model. Any other kind returns
 * IntentUtils.b applied to a component name and an intent.
 */
package app.ui.components

import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.braze.support.IntentUtils
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import analytics.extensions.NavAnimationAction
import analytics.extensions.NavigationSource
import app.ui.settings.NameSettingsViewModel
import app.ui.state.LoadingState

class ActionLambda(val kind: Int, val payload: Any, val extra: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val screen = payload as String
                val callback = extra as () -> Unit
                AnalyticsProviderHub.trackAction("clicked_back", NavAnimationAction(0, screen, NavigationSource.Os))
                callback()
                Unit
            }

            1 -> {
                val state = payload as MutableState<*>
                val viewModel = extra as NameSettingsViewModel
                // Kind 1 does nothing unless the state holds a Loaded value whose data is
                // NameData.
                val current = state.value as? LoadingState.Loaded<*>
                val data = current?.value as? NameSettingsViewModel.NameData
                if (data != null) {
                    viewModel.updateName(
                        data.firstName.text,
                        data.lastName.text,
                    )
                }
                Unit
            }

            else -> IntentUtils.b(payload as ComponentName, extra as Intent)
        }
    }
}
