package app.ui.components

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Kind 0 returns its String argument as is; every other kind stores the premium address on its NavDeepLinkDslBuilder
 * argument.
 */
class PremiumDeepLinkLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val text = o as String
                return text
            }
            else -> {
                val link = o as NavDeepLinkDslBuilder
                link.uriPattern = "https://app.example/premium"
                return Unit
            }
        }
    }
}
