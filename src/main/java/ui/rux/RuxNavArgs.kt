/*
 * Navigation arguments that carry the RuxPrompt the Rux screen shows.
 */
package ui.rux

import app.prompt.RuxPrompt

data class RuxNavArgs(
    val rux: RuxPrompt
)
