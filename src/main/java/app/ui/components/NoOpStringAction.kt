/*
 * Supplies a (String) -> Unit callback that ignores its argument.
 */
package app.ui.components

class NoOpStringAction : (String) -> Unit {
    override operator fun invoke(p1: String) {}
}
