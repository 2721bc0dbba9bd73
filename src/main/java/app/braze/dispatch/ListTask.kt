/*
 * Defers one call until invoked; every kind other than 0 or 1 wraps the IcpState items in a
 * Result, turning null items into an empty list.
 */
package app.braze.dispatch

import com.braze.Braze
import courses.icp.state.IcpState
import courses.icp.state.IcpState.Result
import kotlin.jvm.internal.A_2

class ListTask(private val value: Any, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> Braze.e(value as A_2)
    1 -> com.braze.managers.i0_2.a(value as List<*>)
    else -> Result((value as IcpState).items ?: emptyList())
  }
}
