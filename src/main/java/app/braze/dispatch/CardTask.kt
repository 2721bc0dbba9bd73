/*
 * Defers one call until invoked; kinds 0 and 1 pick their own branches, and every other kind casts
 * value to Card.
 */
package app.braze.dispatch

import com.braze.Braze
import com.braze.models.cards.Card
import kotlin.jvm.internal.A_2

class CardTask(private val value: Any, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> Braze.E(value as String)
    1 -> com.braze.communication.dust.h_2.b(value as A_2)
    else -> Card.h(value as Card)
  }
}
