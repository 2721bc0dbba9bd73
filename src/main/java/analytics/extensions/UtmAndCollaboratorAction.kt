/*
 * Serves two callbacks chosen by kind. Kind 0 casts value to the deeplink Uri and queues a
 * DeeplinkUtmAction on AnalyticsProviderHub. Any other kind casts value to the name settings view
 * model and arg to the entered NameInput. It then wraps a name update for the view model's profile
 * repository in a Resource.
 */
package analytics.extensions

import analytics.ProviderTask
import android.net.Uri
import app.data.NameSettingsState.NameInput
import app.result.Resource
import app.settings.state.UpdateNameContinuation
import app.ui.settings.NameSettingsViewModel
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Kind 0 reports the deeplink with the current UTM parameters; any other kind saves an entered name. */
class UtmAndCollaboratorAction(
    val value: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {


    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val deeplink = value as Uri
                arg as AnalyticsProviderHub
                val action = DeeplinkUtmAction(deeplink)
                AnalyticsProviderHub.launchTask(ProviderTask(action, null))
                return Unit
            }
            else -> {
                val viewModel = value as NameSettingsViewModel
                val input = arg as NameInput
                val repository = viewModel.profileRepository
                val firstName = input.firstName
                // A missing first or last name becomes an empty string, so the update always
                // receives two non-null names.
                val first = firstName ?: ""
                val lastName = input.lastName
                val last = lastName ?: ""
                return Resource.of(UpdateNameContinuation(repository, first, last, null))
            }
        }
    }
}
