package app.callbacks

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link builder chosen by kind; kind 1 sets the home link "https://app.example/home", the
 * uri that SerializerLookup's kind 1 sets on its builder.
 */
class CallbackDeepLink(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        when (kind) {
            1 -> builder.uriPattern = "https://app.example/home"
        }
    }
}
