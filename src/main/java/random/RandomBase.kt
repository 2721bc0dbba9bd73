/*
 * Serves as the base for random generators: subclasses supply raw bits and ints, and the range
 * methods turn them into uniform results. They use power-of-two masking, rejection sampling, or
 * redrawing whole values when the span overflows. The companion Default forwards every call to one
 * implementation chosen when it is initialised, and it serialises as a singleton proxy.
 */
package random

import app.random.PlatformRandom
import sdk.ApiLevel.SdkIntHolder
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

public abstract class RandomBase {

    public abstract fun nextBits(bitCount: Int): Int
    public abstract fun nextInt(): Int

    public open fun nextInt(until: Int): Int = nextInt(0, until)

    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { rangeErrorMessage(from, until) }

        val n = until - from

        // When the span exceeds Int.MAX_VALUE, n overflows to a negative value. A span of exactly
        // 2^31 wraps to Int.MIN_VALUE, which still passes the power-of-two test and gives nBits
        // 31.
        if (n > 0 || n == Int.MIN_VALUE) {
            if (n and -n == n) { // fast path for n = 2^m
                val nBits = 31 - n.countLeadingZeroBits()
                return from + nextBits(nBits)
            } else {
                // Rejection sampling on 31 random bits: values from the incomplete
                // last block of size n are discarded to avoid modulo bias.
                while (true) {
                    val bits = nextInt().toUInt() shr 1
                    val r = bits % n.toUInt()
                    // A draw is accepted only if the whole block starting at bits - r fits in 31
                    // bits, since adding n - 1 past Int.MAX_VALUE makes the signed result
                    // negative.
                    if ((bits - r + (n - 1).toUInt()).toInt() >= 0) {
                        return from + r.toInt()
                    }
                }
            }
        }

        // Only if the range is really big
        while (true) {
            val rnd = nextInt()
            if (from <= rnd && rnd < until) return rnd
        }
    }


    /**
     * The upper int is shifted into place; adding the sign-extended lower int subtracts one from
     * the upper half when that int is negative.
     */
    public open fun nextLong(): Long = (nextInt().toLong() shl Int.SIZE_BITS) + nextInt().toInt()

    public open fun nextLong(from: Long, until: Long): Long {
        require(until > from) { rangeErrorMessage(from, until) }

        val n = until - from

        if (n > 0) {
            val result = when {
                n and -n == n -> { // fast path for n = 2^m
                    val nLow = n.toInt() // lower 32 bits of n
                    val nHigh = (n ushr 32).toInt() // upper 32 bits of n

                    // A non-zero nLow means n is at most 2^31, so one masked draw is enough. nHigh
                    // == 1 means n is 2^32, which one full unsigned int covers exactly.
                    if (nLow != 0) run {
                        val nBits = 31 - nLow.countLeadingZeroBits()
                        nextBits(nBits).toLong() and 0xffff_ffffL
                    } else if (nHigh != 1) run {
                        val nBits = 31 - nHigh.countLeadingZeroBits()
                        val highBits = nextBits(nBits).toLong().shl(32)
                        val lowBits = nextInt().toLong() and 0xffff_ffffL
                        highBits + lowBits
                    } else run {
                        val val1 = nextInt().toLong() and 0xffff_ffffL
                        val1
                    }
                }

                else -> {
                    // Rejection sampling on 63 random bits: values from the incomplete
                    // last block of size n are discarded to avoid modulo bias.
                    while (true) {
                        val bits = nextLong().toULong() shr 1
                        val r = bits % n.toULong()
                        // This is the same block check as the int version, applied to 63-bit
                        // draws.
                        if ((bits - r + (n - 1).toULong()).toLong() >= 0L) {
                            return from + r.toLong()
                        }
                    }
                }
            }
            return from + result
        }

        // Only if the range is really big
        while (true) {
            val rnd = nextLong()
            if (from <= rnd && rnd < until) return rnd
        }
    }

    public companion object Default : RandomBase(), Serializable {
        /**
         * SdkIntHolder.sdkInt below 34 selects ThreadLocalRandom, while a null or higher value
         * selects PlatformRandom; the choice is fixed once Default is initialised.
         */
        private val Implementation: RandomBase = if (SdkIntHolder.sdkInt.let { it != null && it < 34 }) {
            ThreadLocalRandom()
        } else {
            PlatformRandom()
        }

        override fun nextBits(bitCount: Int): Int =
            Implementation.nextBits(bitCount)
        override fun nextInt(): Int =
            Implementation.nextInt()

        override fun nextInt(until: Int): Int =
            Implementation.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int =
            Implementation.nextInt(from, until)

        override fun nextLong(): Long =
            Implementation.nextLong()
        override fun nextLong(from: Long, until: Long): Long =
            Implementation.nextLong(from, until)

        private fun readObject(stream: ObjectInputStream): Unit =
            throw InvalidObjectException("Deserialization is supported via proxy only")

        /**
         * Serialisation writes DefaultHolder instead, and its readResolve returns Default, so
         * deserialising never creates a second instance; a direct readObject throws.
         */
        private fun writeReplace(): Any = DefaultHolder

        internal object DefaultHolder : Serializable {
            private fun readResolve(): Any = Default
        }
    }
}
