/*
 * The simplest Identifiable here: just a non-null string id.
 */
package app.identity

class StringIdentifier(override val id: String) : Identifiable
