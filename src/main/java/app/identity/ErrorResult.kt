/*
 * Wraps an exception as an Identifiable whose id getter always returns null.
 */
package app.identity

class ErrorResult(val error: Exception) : Identifiable {
    override val id: String?
        get() = null
}
