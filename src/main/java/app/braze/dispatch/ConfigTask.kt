/*
 * Defers a call on klass until invoked: kind 0 goes to Braze.B0, every other kind to p_2.a.
 */
package app.braze.dispatch

import com.braze.Braze
import com.braze.storage.p_2
import kotlin.jvm.internal.A_2

class ConfigTask(private val klass: A_2, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> Braze.B0(klass)
    else -> p_2.a(klass)
  }
}
