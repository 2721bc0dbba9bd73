/*
 * An Identifiable with no data whose id getter always returns null.
 */
package app.identity

class NullIdentifier : Identifiable {
    override val id: String?
        get() = null
}
