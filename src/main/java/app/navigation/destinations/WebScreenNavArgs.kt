/*
 * Holds the single mandatory url argument that the web screen destination parses.
 */
package app.navigation.destinations

data class WebScreenNavArgs(val url: String)
