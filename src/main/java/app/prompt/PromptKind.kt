/*
 * Declares the type string that both prompt hierarchies expose.
 */
package app.prompt

sealed interface PromptKind {
  val type: String
}
