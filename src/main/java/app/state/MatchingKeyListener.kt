/*
 * Latches a shared flag to true the first time an input named by key arrives with one of the
 * allowed values. Once the flag is set, every later input is ignored, and nothing here resets it.
 */
package app.state

import java.util.concurrent.atomic.AtomicBoolean

public class MatchingKeyListener(
  private val flag: AtomicBoolean,
  private val key: String,
  private val allowedValues: Array<String>,
) : RiveStateController.Listener {
  override fun onInput(name: String, value: String?) {
    return when (flag.get()) {
      true -> {
        // Do nothing.
      }
      false -> {
        when (key) {
          name -> {
            // A null value never matches, because allowedValues holds only non-null strings.
            when (value) {
              in allowedValues -> {
                flag.set(true)
              }
              else -> {
                // Do nothing.
              }
            }
          }
          else -> {
            // Do nothing.
          }
        }
      }
    }
  }
}
