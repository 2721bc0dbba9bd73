/*
 * Converts BlockIndexChangedParams, a holder for one required Int, to and from a structured
 * encoding such as JSON through a hand-built kotlinx.serialization serializer. The descriptor
 * declares the single element blockIndex at index 0, and childSerializers supplies its Int
 * serializer in that same order. deserialize reads the element while tracking its presence in a
 * bit mask, and serialize writes it back under the same index.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package nativebridge

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BlockIndexChangedParamsSerializer::class)
data class BlockIndexChangedParams(
    val blockIndex: Int,
) {
}

@OptIn(InternalSerializationApi::class)
object BlockIndexChangedParamsSerializer : GeneratedSerializer<BlockIndexChangedParams> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.BlockIndexChangedParams",
                BlockIndexChangedParamsSerializer,
                1,
            )
            .apply {
                addElement(
                    name = "blockIndex",
                    isOptional = false,
                )
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }

    /**
     * Loops over decodeElementIndex until it returns -1, meaning no elements remain. Bit 1 of
     * inputState records that index 0 arrived, so the initial 0 in blockIndex is never returned in
     * place of a missing value.
     */
    override fun deserialize(decoder: Decoder): BlockIndexChangedParams {
        val input = decoder.beginStructure(descriptor)
        var shouldContinue = true
        var inputState = 0
        var blockIndex = 0
        while (shouldContinue) {
            val propertyIndex = input.decodeElementIndex(descriptor)
            when (propertyIndex) {
                -1 -> shouldContinue = false
                0 -> {
                    blockIndex = input.decodeIntElement(descriptor, index = 0)
                    inputState = inputState or 1
                }
                else -> throw UnknownFieldException(propertyIndex)
            }
        }
        input.endStructure(descriptor)
        // blockIndex is required
        if ((inputState and 1) != 1) {
            // For input {} inputState stays 0, and 0 and 1 is 0, so decoding fails here and
            // reports blockIndex missing instead of yielding BlockIndexChangedParams(0).
            throwMissingFieldException(inputState, 1, descriptor)
        }
        return BlockIndexChangedParams(
            blockIndex = blockIndex,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: BlockIndexChangedParams,
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(
            descriptor = descriptor,
            index = 0,
            value = value.blockIndex,
        )
        output.endStructure(descriptor)
    }

    /**
     * Empty because the class has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
