package app.ui.components

import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Kind 0 only checks that the argument is a FocusState; other kinds store the subscribe address on a
 * NavDeepLinkDslBuilder.
 */
class SubscribeDeepLinkLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as FocusState
                return Unit
            }
            else -> {
                val link = o as NavDeepLinkDslBuilder
                link.uriPattern = "https://app.example/subscribe"
                return Unit
            }
        }
    }
}
