/*
 * Adapts a java.util.Random supplied by subclasses to RandomBase, forwarding int and long draws to
 * it directly.
 */
package random

import java.util.Random

public abstract class AbstractJavaRandom : RandomBase() {

    public abstract val random: Random

    final override fun nextBits(bitCount: Int): Int {
        // The mask is 0 when bitCount is 0, because ushr 32 would not shift at all; otherwise it
        // keeps the top bitCount bits.
        return (-bitCount shr 31) and (random.nextInt() ushr (32 - bitCount))
    }

    final override fun nextInt(): Int {
        return random.nextInt()
    }

    final override fun nextInt(until: Int): Int {
        return random.nextInt(until)
    }

    final override fun nextLong(): Long {
        return random.nextLong()
    }

}
