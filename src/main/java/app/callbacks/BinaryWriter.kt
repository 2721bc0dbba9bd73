/*
 * Writes unsigned integers (mostly big-endian), fixed-point numbers, a packed language code and
 * zero-terminated strings into a ByteBuffer. It also has small helpers for coroutine scopes,
 * parallelism checks and polymorphic serializer lookup. Every writer puts single bytes in an
 * explicit order, so the output ignores ByteBuffer.order(). Each call advances the position, so
 * fields must be written in output order.
 */
package app.callbacks

import app.codec.ValueEncoder
import app.codec.StructDecoder
import app.coroutines.EmptyScope
import app.install.EmptyListHolder
import app.install.ServiceInterface
import app.install.SerializationErrors
import app.serialization.core.AbstractPolymorphicSerializer
import app.text.asciiBytes
import com.google.android.gms.internal.measurement.zzpc
import java.nio.ByteBuffer

public object BinaryWriter : ServiceInterface {

    @JvmStatic
    fun ByteBuffer.putUInt8(data: Int)
    {
        this.put(data.toByte());
    }

    @JvmStatic
    fun ByteBuffer.putUInt16(data: Int)
    {
        // High byte first: 0x1234 writes 0x12, then 0x34.
        this.putUInt8((data.and(0b1111_1111_1111_1111))
                .shr(8));
        this.put(data.toByte());
    }

    /**
     * Drops bits above 24, then writes big-endian: 0x123456 writes 0x12, 0x34, 0x56.
     */
    @JvmStatic
    fun ByteBuffer.putUInt24(data: Int)
    {
        // Upper 16 bits
        this.putUInt16((data.and(0b11111111_11111111_11111111))
                .shr(8));
        // Lower 8 bits
        this.put(data.toByte());
    }

    @JvmStatic
    fun ByteBuffer.putUInt16LittleEndian(data: Int)
    {
        // Low byte first: 0x1234 writes 0x34, then 0x12.
        this.putUInt8(data
                .and(0xFF));
        this.putUInt8((data
                .and(0xFFFF))
                .shr(8)
                .and(0xFF));
    }

    @JvmStatic
    fun ByteBuffer.putFixed8Dot8(data: Double)
    {
        // Scales by 256, truncates, and keeps the low 16 bits: 1.5 gives 0x0180, and -1.0 gives
        // 0xFF00.
        val intValue = (data * 256).toInt()
        val shortValue: Short = intValue.toShort()

        // Upper 8 bits
        this.put(shortValue.toInt().and(0xFF00).shr(8).toByte());
        // Lower 8 bits
        this.put(shortValue.toInt().and(0xFF).toByte());
    }

    @JvmStatic
    fun ByteBuffer.putLanguageCode(data: String)
    {
        // Counts UTF-8 bytes, not characters, so any non-ASCII character fails this check.
        if (data.toByteArray().count() != 3) {
            throw IllegalArgumentException("\"$data\" language string isn't exactly 3 characters long!");
        }
        var integerLanguageCode = 0;

        // Each byte minus 0x60 fills five bits, with the first letter highest: "eng" gives 5*1024
        // + 14*32 + 7 = 0x15C7.
        for (i in 0..2)
        {
            // Each character is packed into 5 bits.
            integerLanguageCode += (data.toByteArray()[i]
                    .minus(0x60)
                    .shl(5 * (2 - i)))
        }

        this.putUInt16(integerLanguageCode);
    }

    @JvmStatic
    fun ByteBuffer.putFixed16Dot16(data: Double)
    {
        // Kotlin clamps out-of-range doubles to the Int limits and maps NaN to 0; 1.5 gives
        // 0x00018000.
        val intValue: Int = (data * 65536).toInt()

        this.put(intValue.and(-0x1000000).shr(24).toByte())
        this.put(intValue.and(0xFF0000).shr(16).toByte())
        this.put(intValue.and(0xFF00).shr(8).toByte())
        this.put(intValue.and(0xFF).toByte())
    }

    @JvmStatic
    fun ByteBuffer.putFixed2Dot30(data: Double)
    {
        // Uses 30 fraction bits: 1.0 gives 0x40000000, and 2.0 or more clamps to Int.MAX_VALUE.
        val intValue: Int = (data * 1073741824).toInt()

        this.put(intValue.and(-0x1000000).shr(24).toByte())
        this.put(intValue.and(0xFF0000).shr(16).toByte())
        this.put(intValue.and(0xFF00).shr(8).toByte())
        this.put(intValue.and(0xFF).toByte())
    }

    @JvmStatic
    fun ByteBuffer.putNullTerminatedString(data: String)
    {
        this.put(data.asciiBytes())
        this.put(0x00)
    }

    /************************************************************************************************
     *   Coroutine and serializer helpers
     ***********************************************************************************************/
    @JvmStatic
    fun createEmptyScope(): EmptyScope = EmptyScope(null)

    /**
     * Throws IllegalArgumentException for zero or negative levels.
     */
    @JvmStatic
    fun checkParallelism(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }

    /**
     * When the lookup returns null, the name and base class go to throwSubtypeNotRegistered.
     */
    @JvmStatic
    fun findSerializer(
        baseClass: AbstractPolymorphicSerializer<*>, structDecoder: StructDecoder, klassName: String
    ): Deserializer<*> = baseClass.findPolymorphicDeserializerOrNull(structDecoder, klassName) ?:
    SerializationErrors.throwSubtypeNotRegistered(klassName, baseClass.baseClass)

    /**
     * Anonymous classes have no simpleName, so the KClass string is reported instead.
     */
    @JvmStatic
    fun findPolymorphicSerializer(
        baseClass: AbstractPolymorphicSerializer<*>,
        encoder: ValueEncoder,
        value: Any
    ): Serializer2<*> = baseClass.findPolymorphicSerializerOrNull(encoder, value) ?:
    SerializationErrors.throwSubtypeNotRegistered(value::class.simpleName ?: "${value::class}", baseClass.baseClass)

    override fun zza(): Any? {
        val items = EmptyListHolder.items
        return zzpc.zzan().toInt()
    }
}
