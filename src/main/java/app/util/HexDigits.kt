/*
 * Holds the sixteen lowercase hexadecimal digit characters, so index 10 gives 'a'.
 */
package app.util

object HexDigits {
    val hexDigits = "0123456789abcdef".toCharArray()
}
