/*
 * Contract for an animation option, which only reports its name.
 */
package app.rive.compose

interface AnimationOption {
  fun getName(): String
}
