/*
 * Holds three small configurators chosen by variant. Variant 0 returns only the digits of a
 * string, so "a1b2" gives "12". Variant 1 sets a keyframe animation's duration to zero, and any
 * other value sets the deep link's URI pattern to the password-change address.
 */
package onboarding

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.KeyframesSpecBaseConfig
import androidx.navigation.NavDeepLinkDslBuilder

class MultiPurposeLambda(val variant: Int) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                // Keeps only the digits of the text
                return (input as String).filter { Character.isDigit(it) }
            }
            1 -> {
                val config: KeyframesSpecBaseConfig<*, *> = input as KeyframesSpec.KeyframesSpecConfig<*>
                config.durationMillis = 0
            }
            else -> {
                val deepLink = input as NavDeepLinkDslBuilder
                deepLink.uriPattern = "https://app.example/account/password/change"
            }
        }
        // Variants 1 and others end here with Unit, while variant 0 returns its string early.
        return Unit
    }
}
