package experiment

import app.di.AppContext
import app.filewatch.DataStore
import app.store.UserStore
import app.ui.extensions.getApplicationScope2
import app.util.transformWithIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.jalmeza.android.App

/**
 * Holds the current experiment variants and refetches them whenever the signed-in user's identity
 * changes, on the application scope rather than a caller's.
 */
internal class AmplitudeExperiments(context: AppContext, userStore: DataStore<UserStore>) {

    companion object {
        private val apiKey: String = h2.b { Secrets.amplitudeApiKey() }

        init {
            h2.b { Secrets.amplitudeSecondaryKey() }
        }

        /**
         * Publishes the client's variants only when they differ from the current map, so
         * collectors of variants are not woken for an identical map.
         */
        internal fun syncVariants(manager: AmplitudeExperiments, client: v4.l) {
            val newVariants = client.c()
            if (manager.variants.value != newVariants) {
                manager.variantsFlow.value = newVariants
            }
        }
    }

    /**
     * Null when neither the context nor its applicationContext is an App; every later step then
     * keeps an empty variant map.
     */
    private val client: v4.l? = run {
        val application: App = when (context) {
            is App -> context
            else -> when (val applicationContext = context.applicationContext) {
                is App -> applicationContext
                else -> null
            }
        } ?: return@run null

        val configBuilder = v4.m.a().apply {
            d = "https://experiments.example/process/experiments"
            e = "https://experiments.example/process/experiments"
            l = true
            i = false
        }.a()

        val instances = v4.k.c
        val lockKey = "\$default_instance.$apiKey"
        // Instances are keyed by instance name plus API key, so a second manager reuses the stored
        // client instead of building another one.
        synchronized(instances) {
            val storageKey = a4.a.a.a("\$default_instance")
            instances[lockKey]
                ?: run {
                    A.m.b = D7.e0()
                    val clientConfig = configBuilder.a().apply {
                        // Storage is filled in only when the builder left it null, so a preset
                        // value is kept.
                        if (configBuilder.m == null) {
                            m = v4.b(application, storageKey.a)
                        }
                        if (configBuilder.n == null) {
                            n = v4.a(storageKey.b)
                        }
                    }.a()
                    v4.e(apiKey, clientConfig, v4.k.b, y4.g(application), v4.k.a)
                        .also { instances[lockKey] = it }
                }
        }
    }

    /**
     * Starts from whatever the client already holds, so variants are usable before the first fetch
     * finishes.
     */
    private val variantsFlow: MutableStateFlow<Map<String, v4.t>> =
        MutableStateFlow(client?.c() ?: emptyMap())
    val variants: StateFlow<Map<String, v4.t>> = variantsFlow.asStateFlow()
    // true after the variants have been fetched for the first user
    internal val initialSyncComplete: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val userExperiments = UserExperimentFlow(userStore.data)

    init {
        val manager = this
        context.getApplicationScope2().launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val initialSyncComplete = initialSyncComplete
                // Only identity changes reach the fetch; collectLatest cancels a fetch still
                // running when the next identity arrives.
                userExperiments
                    .distinctUntilChangedBy { it.identity }
                    .transformWithIndex()
                    .collectLatest { userEvent ->
                        // FETCH NEW USER EXPERIMENTS
                        val (prevIdentity, currentIdentity) = userEvent
                        // Variants are wiped only on a logged-in to logged-out transition, never
                        // between two logged-out users.
                        if (!currentIdentity.isLoggedIn && prevIdentity?.isLoggedIn == true) {
                            // only clear on logout (don't care if logged out user becomes a different
                            // logged out user)
                            client?.clear()
                            manager.variantsFlow.value = emptyMap()
                        }
                        withContext(Dispatchers.IO) {
                            val client = client ?: return@withContext
                            try {
                                // With no current user, a fresh user is built so the fetch still
                                // carries the new identity.
                                val user = client.e() ?: v4.n()
                                user.a().apply {
                                    a = currentIdentity.identity
                                }.a().also { request ->
                                    client.b(request)
                                    // get() blocks until the fetch completes, which is why this
                                    // runs on Dispatchers.IO.
                                    client.a(request).get()?.let { syncVariants(manager, it) }
                                }
                            } catch (e: Exception) {
                                // fall back to the variants the client already holds
                                syncVariants(manager, client)
                            }
                        }

                        // Set inital sync complete if there has been at least one user change
                        if (!initialSyncComplete.value) {
                            // Set once and never reset, so later identity changes do not make
                            // waiters block again.
                            initialSyncComplete.value = true
                        }
                    }
            }
        }
    }
}
