/*
 * Shows one of two onboarding screens as animated content, chosen by the AuthTarget it receives.
 * Interstitial shows SignupAnimation. Paywall builds three handler objects, stores them in the
 * composer's remembered slots, and passes them to PaywallPage. PaywallPage also receives the
 * stored subscription config, flags and back action, with AnalyticsSource.Nux as the source. Any
 * other target throws the error built by ComposeBranches.unexpectedBranch.
 */
package onboarding

import analytics.AnalyticsSource
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.navigation.Navigator
import app.subscription2.SubscriptionManager
import paywall.PaywallPage
import util.ComposeBranches
import kotlin.jvm.functions.Function4
import kotlin.Unit

/**
 * The fields act as the captured state of the content lambda and are read on each call. presenter
 * is captured by the complete and continue handlers, and it is also the value passed to composer.J
 * to decide whether those two are rebuilt.
 */
class AuthAnimatedContent(
    @JvmField val config: SubscriptionManager,
    @JvmField val flags: Int,
    @JvmField val onBack: () -> Unit,
    @JvmField val presenter: Navigator,
) : Function4<AnimatedContentScope, AuthTarget, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        target: AuthTarget,
        composer: Composer,
        changed: Int,
    ) {
        when (target) {
            AuthTarget.Interstitial -> {
                composer.K(-1704022401)
                SignupAnimation(0, composer)
                composer.B()
            }
            AuthTarget.Paywall -> {
                composer.K(-1704051703)
                val source = AnalyticsSource.Nux
                val presenterChanged = composer.J(presenter)
                // The three remembered slots are read in a fixed order: complete, then
                // start-trial, then continue. Compose matches remembered values by position, so
                // reordering these reads would hand each handler another one's stored object.
                var onComplete = composer.rememberedValue()
                if (presenterChanged || onComplete === Composer.Empty) {
                    onComplete = PaywallCompleteHandler(presenter, 0)
                    composer.updateRememberedValue(onComplete)
                }
                val completeHandler = onComplete as Function1<*, *>
                var onStartTrial = composer.rememberedValue()
                // The start-trial handler captures nothing, so it is built only while its slot is
                // still Composer.Empty and is reused after that.
                if (onStartTrial === Composer.Empty) {
                    onStartTrial = PaywallStartTrialHandler(0)
                    composer.updateRememberedValue(onStartTrial)
                }
                val startTrialHandler = onStartTrial as Function1<*, *>
                val presenterChangedAgain = composer.J(presenter)
                var onContinue = composer.rememberedValue()
                if (presenterChangedAgain || onContinue === Composer.Empty) {
                    onContinue = PaywallContinueHandler(presenter, 0)
                    composer.updateRememberedValue(onContinue)
                }
                val continueHandler = onContinue as Function1<*, *>
                PaywallPage(
                    config,
                    flags,
                    source,
                    onBack,
                    completeHandler,
                    startTrialHandler,
                    continueHandler,
                    composer,
                    196992,
                )
                composer.B()
            }
            else -> throw ComposeBranches.unexpectedBranch(-1704053418, composer)
        }
    }
}
