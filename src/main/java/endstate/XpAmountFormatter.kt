/*
 * Formats the value obtained from xpState.xpAmount with the given NumberFormat on every call.
 */
package endstate

import Ec.r1_2
import java.text.NumberFormat

class XpAmountFormatter(private val formatter: NumberFormat, private val xpState: XpState) : r1_2 {
    override fun invoke(): String =
         formatter.format(xpState.xpAmount.c())
}
