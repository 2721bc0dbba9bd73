/*
 * Immutable 128-bit UUID kept as two longs, ordered as unsigned values and printed in the
 * 36-character dashed form. Java serialization goes only through the SerializedUuid proxy:
 * writeReplace emits the proxy, and reading a Uuid directly is rejected.
 */
package uuid

import androidx.lifecycle.V_2
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) : Comparable<Uuid>,
    Serializable {

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream?) {
        // Rejects streams that hold a Uuid itself, so instances can only come back through the
        // proxy's readResolve.
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    /**
     * Serialization writes the proxy in place of this object.
     */
    private fun writeReplace(): Any {
        return SerializedUuid(mostSignificantBits, leastSignificantBits)
    }

    override fun compareTo(other: Uuid): Int {
        // Flipping the sign bit turns an unsigned comparison into a signed one: for example, -1
        // becomes Long.MAX_VALUE and 1 becomes Long.MIN_VALUE + 1, so a high half of -1 sorts
        // after 1.
        val thisSign = (mostSignificantBits xor Long.MIN_VALUE)
        val otherSign = (other.mostSignificantBits xor Long.MIN_VALUE)
        return when {
            thisSign < otherSign -> -1
            thisSign > otherSign -> 1
            else -> {
                // When the high halves are equal, the low halves break the tie with the same
                // sign-flip rule.
                val thisSign = (leastSignificantBits xor Long.MIN_VALUE)
                val otherSign = (other.leastSignificantBits xor Long.MIN_VALUE)
                thisSign.compareTo(otherSign)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
    }

    override fun toString(): String {
        val buf = ByteArray(36)
        // The dashes at indices 8, 13, 18 and 23 split the 36 bytes into groups of 8, 4, 4, 4 and
        // 12 characters; the V_2.b calls fill the gaps between them.
        V_2.b(mostSignificantBits, buf, 0, 0, 4)
        buf[8] = '-'.code.toByte()
        V_2.b(mostSignificantBits, buf, 9, 4, 6)
        buf[13] = '-'.code.toByte()
        V_2.b(mostSignificantBits, buf, 14, 6, 8)
        buf[18] = '-'.code.toByte()
        V_2.b(leastSignificantBits, buf, 19, 0, 2)
        buf[23] = '-'.code.toByte()
        V_2.b(leastSignificantBits, buf, 24, 2, 8)
        return String(buf, Charsets.UTF_8)
    }

    override fun hashCode(): Int {
        // XORs the two halves, then folds the upper and lower 32 bits together, so equal Uuids
        // always get equal hashes.
        val hilo = mostSignificantBits xor leastSignificantBits
        return (hilo shr 32).toInt() xor hilo.toInt()
    }

    companion object {
        /**
         * The all-zero value, which readResolve reuses for a deserialized pair of zeros.
         */
        val NIL = Uuid(0L, 0L)
    }
}
