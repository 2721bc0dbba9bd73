/*
 * Serialization proxy for Uuid that writes the two halves as two longs, most significant first,
 * and reads them back in the same order. After reading, readResolve swaps the proxy for a real
 * Uuid, returning the shared Uuid.NIL when both halves are zero. The default parameter values give
 * the class the no-argument constructor that Externalizable needs to create it before readExternal
 * runs.
 */
package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializedUuid(
    private var mostSignificantBits: Long = 0L,
    private var leastSignificantBits: Long = 0L
) : Externalizable {

    private fun readResolve(): Any {
        return if (mostSignificantBits == 0L && leastSignificantBits == 0L) Uuid.NIL
            else Uuid(mostSignificantBits, leastSignificantBits)
    }

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }
}
