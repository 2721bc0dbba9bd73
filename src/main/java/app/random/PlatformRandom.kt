package app.random

import app.random.base.PlatformRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformRandom : PlatformRandomBase() {
    /**
     * ThreadLocalRandom throws IllegalArgumentException unless from < until; until is exclusive,
     * so (0, 3) yields 0, 1 or 2.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    // Looked up on every access so each thread gets its own generator.
    override val random: Random
        get() = ThreadLocalRandom.current()
}
