/*
 * Writes the remaining key count and the source's string into an analytics map under
 * keys_remaining and source.
 */
package analytics.extensions

class KeysSourceAction(
  private val remaining: Int,
  private val source: KeysSource,
) : (MutableMap<String, Any?>) -> Unit {
  override fun invoke(map: MutableMap<String, Any?>) {
    map["keys_remaining"] = remaining
    map["source"] = source.value
  }
}
