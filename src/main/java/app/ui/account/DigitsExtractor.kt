/*
 * Filters a string down to its digit characters, so "a1-2b3" becomes "123".
 */
package app.ui.account

class DigitsExtractor : (String) -> String {
    override fun invoke(input: String): String = buildString {
        for (char in input) {
            if (char.isDigit()) append(char)
        }
    }
}
