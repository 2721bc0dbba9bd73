/*
 * Exposes boolean feature flags read from amplitudeExperiments.variants. Each flag watches one
 * key, and VariantValueMapper converts that key's variant to true or false. Flows start eagerly in
 * the application scope, so each value is current without a collector.
 */
package experiment

import javax.inject.Inject
import javax.inject.Singleton
import android.app.Application
import app.subscription.VariantValueMapper
import app.ui.extensions.applicationScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

@Singleton
class FeatureFlagManager @Inject constructor(
    appContext: Application,
    internal val amplitudeExperiments: AmplitudeExperiments,
) {

    private val scope = appContext.applicationScope

    /**
     * This must stay below scope because createFlag reads scope during initialization.
     */
    val initBranchSdkFlag: StateFlow<Boolean> = createFlag(key = "android_init_branch_sdk_2025_01")
    val disableRatingPromptFlag: StateFlow<Boolean> = createFlag(key = "android_disable_rating_prompt")

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun createFlag(key: String): StateFlow<Boolean> {
        // The value is false until the first variant for this key is mapped.
        val initialValue = false

        // Maps the control variant to false and "on" to true. Anything else falls back to control, as
        // the default is null.
        val mapper = VariantValueMapper(
            defaultValue = null,
            control = false,
            on = true,
        )

        // distinctUntilChanged skips re-mapping when only other keys change.
        return amplitudeExperiments.variants
            .mapLatest { it[key] }
            .distinctUntilChanged()
            .mapLatest(mapper)
            .stateIn(scope, SharingStarted.Eagerly, initialValue)
    }
}
