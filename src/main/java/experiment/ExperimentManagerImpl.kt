/*
 * Turns the variant map published by amplitudeExperiments into state flows: a list of all entries,
 * five single-flag flows, and a list of content experiments built from payloads that carry a
 * "content" JSON object. Every flow is started eagerly in the application scope, so each one
 * collects from construction onward and its value can be read without subscribing first. setScope
 * takes the content experiments whose payload location matches the given scope and passes them to
 * registerSource. For Amplitude entries, registerSource reports an exposure through the client.
 */
package experiment

import android.app.Application
import app.ui.extensions.applicationScope
import app.util.JsonHolder.json
import experiment.model.ContentExperiment
import experiment.model.Experiment
import experiment.model.Experiment.VariantType
import experiment.model.ExperimentEntry
import experiment.model.ExperimentSource
import experiment.model.ExperimentSource.SourceType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExperimentManagerImpl @Inject constructor(
    appContext: Application,
    private val amplitudeExperiments: AmplitudeExperiments,
) : ExperimentStore {

    private val scope = appContext.applicationScope

    private val allExperiments: StateFlow<List<ExperimentEntry>?> = amplitudeExperiments.variants
        .mapLatest { AllExperiments()(it) }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * These initializers call createFlag, which reads scope, so they must stay below the scope
     * property; Kotlin runs property initializers in declaration order.
     */
    private val multiStepPaywall = createFlag(key = "gw_android_multi_step_paywall_06_2025")
    private val ruxOptOut = createFlag(key = "gw_rux_opt_out_06_2025")
    private val appReviewInEndState = createFlag(key = "um_android_app_review_in_endstate_06_2025")
    private val notificationBanner = createFlag(key = "cp_icp_notification_banner_07_2025")
    private val nativeCancellation = createFlag(key = "gw_android_native_cancellation_07_2025")

    /**
     * Only variants whose payload is a JSONObject with a "content" key are kept; any exception
     * while checking counts as false.
     */
    private val contentExperiments: StateFlow<List<ContentExperiment>> =
        amplitudeExperiments.variants.mapLatest { variants ->
            val filteredVariants = variants.filterValues { variant ->
                runCatching {
                    val json = variant.payload as? JSONObject ?: return@runCatching false
                    json.has("content")
                }.getOrDefault(false)
            }

            filteredVariants.mapNotNull { (id, variant) ->
                // A blank key means the whole payload is the content
                val raw = if ("content".isBlank()) {
                    (variant.payload as? JSONObject)?.toString()
                        ?: variant.payload as? String
                } else {
                    // A "content" value that is not a JSON object gives null here, and that
                    // variant is then dropped by mapNotNull.
                    runCatching {
                        (variant.payload as? JSONObject)?.get("content")?.let { it as? JSONObject }?.toString()
                    }.getOrNull()
                }
                val payload = raw?.let {
                    // A decode failure yields null, so one malformed payload drops only its own
                    // variant and does not fail the whole flow.
                    runCatching { json.decodeFromString<ContentExperiment.ContentPayload>(it) }.getOrNull()
                }

                payload?.let {
                    ContentExperiment(
                        id = id,
                        source = SourceType.Amplitude,
                        variant = variant.value ?: "control",
                        payload = it,
                    )
                }
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    override fun setScope(source: ExperimentStore.ExperimentScope) {
        // The list is read once, when the coroutine runs. Content experiments that arrive after
        // that are not registered by this call.
        scope.launch {
            contentExperiments.value.forEach { experiment ->
                val hasPublicLocation = when (source) {
                    ExperimentStore.ExperimentScope.CourseDirectory -> {
                        // Any path containing a slash matches, so for example "/home" registers
                        // the experiment.
                        experiment.payload.location.path.contains("/")
                    }

                    is ExperimentStore.ExperimentScope.MiveRo -> {
                        // This is a substring match, so slug "abc" also matches a path like
                        // "/courses/abc-advanced".
                        experiment.payload.location.path.contains(source.courseSlug)
                    }
                }

                if (hasPublicLocation) {
                    registerSource(experiment)
                }
            }
        }
    }

    override fun getExperimentFlags(): StateFlow<ExperimentSource<*>?> = multiStepPaywall

    override fun getExperimentKeys(): StateFlow<ExperimentSource<*>?> = nativeCancellation

    override fun getExperimentValues(): StateFlow<ExperimentSource<*>?> = appReviewInEndState

    override fun getExperimentSources(): StateFlow<ExperimentSource<*>?> = ruxOptOut

    override fun getExperimentScopes(): StateFlow<ExperimentSource<*>?> = notificationBanner

    override val all: StateFlow<List<ExperimentEntry>?> get() = allExperiments

    override fun registerSource(experiment: ExperimentSource<*>) {
        scope.launch {
            when(experiment.source) {
                SourceType.Amplitude -> {
                    // The key is the experiment id, but only while that id is present in the
                    // current variant map. If it is absent, or the client is null, no exposure is
                    // sent.
                    val key = amplitudeExperiments.variants.value[experiment.id]?.let { experiment.id }
                    key?.let { amplitudeExperiments.client?.exposure(it) }
                }

                else -> {
                    // No-op
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun createFlag(key: String): StateFlow<ExperimentSource<*>> {
        val initialValue = Experiment(key, SourceType.Placeholder, VariantType.Control)
        val mapper = ExperimentMapper(this, key)
        return amplitudeExperiments.variants
            .mapLatest { it[key] }
            .distinctUntilChanged()
            .mapLatest(mapper)
            .stateIn(scope, SharingStarted.Eagerly, initialValue)
    }
}
