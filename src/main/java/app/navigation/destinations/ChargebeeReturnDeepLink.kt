/*
 * Fills a deep-link builder with the fixed URI pattern of the premium return page.
 */
package app.navigation.destinations

import androidx.navigation.NavDeepLinkDslBuilder

class ChargebeeReturnDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://learnsite.example/premium/chargebee/return-page"
    }
}
