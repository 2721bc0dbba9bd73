package random

import java.io.Serializable

/**
 * This class is not thread safe, synchronize it externally if using the same instance of this class from multiple threads
 */
public class XorWowRandom : RandomBase(), Serializable {
    public var x: Int = RandomBase.nextInt()
    public var y: Int = 0
    public var z: Int = 0
    public var w: Int = 0
    public var v: Int = x.inv()
    public var addend: Int = 0

    /**
     * Same mask as in AbstractJavaRandom, so bitCount 0 yields 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (nextInt() ushr (32 - bitCount))

    /**
     * State moves x←y←z←w←v and the new v mixes old x with old v. The counter addend then grows by
     * 362437, wrapping on overflow.
     */
    override fun nextInt(): Int {
        var t = x
        t = t.xor(t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        v = t.xor(t shl 1).xor(v0 xor (v0 shl 4))
        addend += 362437
        return v + addend
    }
}
