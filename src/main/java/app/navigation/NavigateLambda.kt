/*
 * Adapts a PopUpToBuilder block into the NavOptionsBuilder callback that navOptions expects.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal class NavigateLambda(
    private val block: PopUpToBuilder.() -> Unit,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        PopUpToBuilder(p1).block()
    }
}
