package ui.rux

/**
 * Holds a single Rux passed as a navigation argument.
 */
data class RuxNavArgs(
    val rux: Rux
)
