/*
 * Writes the same fixed post-checkout step value on every call, whatever the map held before.
 */
package analytics.extensions

class PostCheckoutStepProperties: (MutableMap<String, Any?>) -> Unit {

    override fun invoke(it: MutableMap<String, Any?>) {

        it["post_checkout_step"] = "welcome_to_example"
    }
}
