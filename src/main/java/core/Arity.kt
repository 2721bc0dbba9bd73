/*
 * Declares a single read-only arity value for implementing types to expose.
 */
package core

interface Arity {
  val arity: Int
}
