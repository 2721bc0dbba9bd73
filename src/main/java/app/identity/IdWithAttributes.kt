/*
 * Pairs a non-null string id with an attribute map as an Identifiable.
 */
package app.identity

class IdWithAttributes(override val id: String, val attributes: Map<String, Any>) : Identifiable
