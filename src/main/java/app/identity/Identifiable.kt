/*
 * Narrows Identity to a nullable string id that each implementer supplies, either fixed or null.
 */
package app.identity

interface Identifiable: Identity {
    override val id: String?
}
