/*
 * Defers a two-argument call until invoked; kind 0 casts both values to String, and every other
 * kind casts both to A_2.
 */
package app.braze.dispatch

import com.braze.Braze
import java.io.Serializable
import kotlin.jvm.internal.A_2

class PairTask(private val first: Serializable, private val second: Serializable, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> Braze.q0(first as String, second as String)
    else -> com.braze.communication.dust.h_2.a(first as A_2, second as A_2)
  }
}
