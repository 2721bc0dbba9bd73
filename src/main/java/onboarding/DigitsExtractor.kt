/*
 * Returns the first three digit characters of the text, so "a1b2c3d4" gives "123".
 */
package onboarding

class DigitsExtractor : (String) -> Any {
  override fun invoke(text: String): Any {
    return text.filter(Char::isDigit).take(3)
  }
}
