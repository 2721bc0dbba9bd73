/*
 * Plain holder that exposes an attribute map as an Identifiable whose id is always null.
 */
package app.identity

class AttributeMap(val attributes: Map<String, Any>) : Identifiable {
    override val id: String?
        get() = null
}
