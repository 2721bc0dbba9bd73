/*
 * Picks one of three unrelated actions by variant. Variant 0 reports the paywall modal event with
 * the boolean input, 1 returns a gradient for its input, and any other value appends a fixed
 * string to the SecretBuilder's builder.
 */
package onboarding

import analytics.extensions.TrialTrackAction
import app.secret.SecretBuilder
import app.ui.extensions.GradientBrushes
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class MixedAnalyticsLambda(val variant: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                AnalyticsProviderHub.trackAction("displayed_nux_paywall_modal", TrialTrackAction(input as Boolean))
                return Unit
            }
            1 -> {
                // Only this branch returns something other than Unit.
                return GradientBrushes.createStrongGradient(input as a0.B0_2)
            }
            else -> {
                val secret = input as SecretBuilder
                secret.builder.append("SECRET_PLACEHOLDER")
                return Unit
            }
        }
    }
}
