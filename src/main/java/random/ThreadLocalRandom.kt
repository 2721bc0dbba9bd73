/*
 * Backs AbstractJavaRandom with one lazily created java.util.Random per calling thread, held in a
 * ThreadLocal.
 */
package random

import java.util.Random

public class ThreadLocalRandom : AbstractJavaRandom() {

    private val holder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = holder.get()
}
