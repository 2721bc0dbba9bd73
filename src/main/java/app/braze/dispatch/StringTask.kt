/*
 * Defers a one-argument call; kind 0 casts value to String, every other kind to A_2, and here kind
 * comes first.
 */
package app.braze.dispatch

import com.braze.Braze
import java.io.Serializable
import kotlin.jvm.internal.A_2

class StringTask(private val kind: Int, private val value: Serializable) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> Braze.v(value as String)
    else -> com.braze.communication.dust.h_2.a(value as A_2)
  }
}
