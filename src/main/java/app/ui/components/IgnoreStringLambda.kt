/*
 * A (String) -> Unit that discards every string it is given.
 */
package app.ui.components

class IgnoreStringLambda : (String) -> Unit {
    override fun invoke(text: String) {}
}
