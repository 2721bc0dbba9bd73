package app.paywall2

class OffsetLambda(val offsetDp: Float, val state: e0.i0_2) : (m1.c_2) -> m1.k_2
{
    override fun invoke(density: m1.c_2): m1.k_2 {
        val spacing = (state.getValue() as e0.l1_2).getValue() as m1.f_2
        // The offset is offsetDp less the state's spacing less 26; for example 100 - 30 - 26 gives
        // 44dp before conversion to pixels.
        val offsetY = density.l1(offsetDp - spacing.a - 26)
        // x stays 0 in the high 32 bits, y goes into the low 32 bits
        return m1.k_2((0L shl 32) or (offsetY.toLong() and 0xffffffffL))
    }
}
