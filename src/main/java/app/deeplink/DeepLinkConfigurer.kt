package app.deeplink

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Deep link builder chosen by kind; kind 1 matches the home path on the site's host, the form
 * DeepLinks.isSiteWebHost and its homePath accept.
 */
class DeepLinkConfigurer(private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        when (kind) {
            1 -> builder.uriPattern = "https://learnapp.example/home"
        }
    }
}
