/*
 * A PopUpToBuilder block that leaves the builder's options unchanged.
 */
package app.navigation

internal class NoOpBlock : Function1<androidx.navigation.PopUpToBuilder, Unit> {
    override fun invoke(p1: androidx.navigation.PopUpToBuilder) {
    }
}
