/*
 * A function object that takes any value and does nothing, for places that need a (Any) -> Unit.
 */
package app.ui.extensions

class NoOpConsumer : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
