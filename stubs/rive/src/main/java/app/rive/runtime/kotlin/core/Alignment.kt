// Stand-in for the Rive renderer (rive-android): its one served version's POM imports a compose-bom
// the registry doesn't serve, so the renderer can't be had. Only the members the code calls; it draws nothing.
package app.rive.runtime.kotlin.core

enum class Alignment { CENTER }
