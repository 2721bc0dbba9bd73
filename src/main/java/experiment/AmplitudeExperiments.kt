/*
 * Holds the current user's Amplitude experiment variants in a state flow and fetches them again
 * whenever the stored user identity changes. The client is built once, at construction, and only
 * when the given context or its application context is the App class; otherwise it stays null and
 * the variants stay empty. A background coroutine on the application scope watches the user store,
 * clears the variants on logout, fetches for the new user id and publishes the result through
 * syncVariants. initialSyncComplete turns true once the first identity has been handled, and
 * callers can wait on it.
 */
package experiment

import javax.inject.Inject
import javax.inject.Singleton
import android.app.Application
import androidx.datastore.core.DataStore
import app.store.UserStore
import app.ui.extensions.applicationScope
import app.util.mapChanges
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Variant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.jalmeza.android.App

@Singleton
class AmplitudeExperiments @Inject constructor(context: Application, userStore: DataStore<UserStore>) {

    companion object {
        private val apiKey: String = run { Secrets.amplitudeApiKey() }

        init {
            run { Secrets.amplitudeSecondaryKey() }
        }

        /**
         * Copies the client's current variants into the manager's flow. The successful fetch and
         * the failure fallback both call it, so both publish the same way, and the map is replaced
         * only when its contents differ.
         */
        internal fun syncVariants(manager: AmplitudeExperiments, client: ExperimentClient) {
            val newVariants = client.all()
            if (manager.variants.value != newVariants) {
                manager.variantsFlow.value = newVariants
            }
        }
    }

    internal val client: ExperimentClient? = run {
        val application: App = when (context) {
            is App -> context
            else -> when (val applicationContext = context.applicationContext) {
                is App -> applicationContext
                else -> null
            }
        } ?: return@run null

        val config = ExperimentConfig.builder()
            .serverUrl("https://experiments.example/process/experiments")
            .flagsServerUrl("https://experiments.example/process/experiments")
            .automaticFetchOnAmplitudeIdentityChange(true)
            .automaticExposureTracking(false)
            .build()

        Experiment.initializeWithAmplitudeAnalytics(application, apiKey, config)
    }

    /**
     * Starts from the variants the client already holds, so readers see something before the first
     * fetch; it is empty when no client could be built.
     */
    private val variantsFlow: MutableStateFlow<Map<String, Variant>> =
        MutableStateFlow(client?.all() ?: emptyMap())
    val variants: StateFlow<Map<String, Variant>> = variantsFlow.asStateFlow()
    // true after the variants have been fetched for the first user
    internal val initialSyncComplete: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val userExperiments = UserExperimentFlow(userStore.data)

    init {
        val manager = this
        context.applicationScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // distinctUntilChangedBy ignores store updates that leave the identity unchanged,
                // and collectLatest cancels a fetch still in progress when a newer identity
                // arrives.
                userExperiments
                    .distinctUntilChangedBy { it.identity }
                    .mapChanges()
                    .collectLatest { userEvent ->
                        // FETCH NEW USER EXPERIMENTS
                        val (prevIdentity, currentIdentity) = userEvent
                        if (!currentIdentity.isLoggedIn && prevIdentity?.isLoggedIn == true) {
                            // only clear on logout (don't care if logged out user becomes a different
                            // logged out user)
                            client?.clear()
                            manager.variantsFlow.value = emptyMap()
                        }
                        withContext(Dispatchers.IO) {
                            // Without a client this block is skipped, but the step after it still
                            // marks the initial sync complete.
                            val client = client ?: return@withContext
                            try {
                                // Starts from the client's existing user, or an empty one, so only
                                // the user id changes before the user is set and fetched.
                                val user = client.getUser() ?: ExperimentUser()
                                user.copyToBuilder().apply {
                                    userId(currentIdentity.identity)
                                }.build().also { request ->
                                    client.setUser(request)
                                    // get() blocks this IO thread until the fetch finishes; a null
                                    // result leaves the published variants as they were.
                                    client.fetch(request).get()?.let { syncVariants(manager, it) }
                                }
                            } catch (e: Exception) {
                                // fall back to the variants the client already holds
                                syncVariants(manager, client)
                            }
                        }

                        // Set inital sync complete if there has been at least one user change
                        if (!initialSyncComplete.value) {
                            initialSyncComplete.value = true
                        }
                    }
            }
        }
    }
}
