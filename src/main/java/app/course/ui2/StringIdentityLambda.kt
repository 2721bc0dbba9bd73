/*
 * String function that returns its argument unchanged.
 */
package app.course.ui2

class StringIdentityLambda : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
