package app.ui.components

import androidx.compose.ui.focus.FocusState as F_2
import androidx.navigation.NavDeepLinkDslBuilder as G_2

/**
 * Kind 0 only checks that the argument is an F_2; other kinds store the subscribe address on a
 * G_2.
 */
class SubscribeDeepLinkLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as F_2
                return Unit
            }
            else -> {
                val link = o as G_2
                link.uriPattern = "https://app.example/subscribe"
                return Unit
            }
        }
    }
}
