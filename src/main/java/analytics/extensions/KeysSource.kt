/*
 * Fixed analytics values naming where a key event came from. value is the string sent.
 */
package analytics.extensions

/** Key source enums */
enum class KeysSource(val value: String) {
  BottomSheet("keys_icon_modal"),
  IcpNodeTooltip("locked_lesson_tooltip"),
}
