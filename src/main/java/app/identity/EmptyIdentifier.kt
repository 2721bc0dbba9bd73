/*
 * Stateless singleton Target with no members of its own.
 */
package app.identity

object EmptyIdentifier : Target
