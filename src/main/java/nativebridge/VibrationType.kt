/*
 * Serializes a vibration request that holds a primary type string and a fallback type string, both
 * required. The descriptor maps the type property to the wire key eventName. Serialize and
 * deserialize carry that value through element 0 and fallbackType through element 1.
 */
@file:Suppress("INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package nativebridge

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = VibrationType.VibrationTypeSerializer::class)
data class VibrationType(
    // Serialized under the name "eventName".
    val type: String,
    val fallbackType: String,
) {


    object VibrationTypeSerializer: GeneratedSerializer<VibrationType> {
        /**
         * These element names are the keys used on the wire. Renaming the Kotlin properties leaves
         * them unchanged, but reordering the elements would shift the indices 0 and 1 used in
         * serialize and deserialize.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.VibrationType", generatedSerializer = VibrationTypeSerializer, elementsCount = 2).apply {
            addElement(name = "eventName", isOptional = false)
            addElement(name = "fallbackType", isOptional = false)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer()
        )

        /**
         * Writes both strings unconditionally, eventName first.
         */
        override fun serialize(encoder: Encoder, value: VibrationType) {
            val struct: CompositeEncoder = encoder.beginStructure(descriptor)
            struct.encodeStringElement(descriptor, 0, value.type)
            struct.encodeStringElement(descriptor, 1, value.fallbackType)
            struct.endStructure(descriptor)
        }

        /**
         * Reads keys in any order until decodeElementIndex returns -1; any other unexpected index
         * raises UnknownFieldException.
         */
        override fun deserialize(decoder: Decoder): VibrationType {
            val struct: CompositeDecoder = decoder.beginStructure(descriptor)
            var bitField0 = 0
            var local0: String? = null
            var local1: String? = null
            var readAll = false
            while (!readAll) {
                when(val index = struct.decodeElementIndex(descriptor)) {
                    -1 -> readAll = true
                    0 -> {
                        local0 = struct.decodeStringElement(descriptor, index = index)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        local1 = struct.decodeStringElement(descriptor, index = index)
                        bitField0 = bitField0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            struct.endStructure(descriptor)
            // Example: a payload holding only eventName leaves bitField0 = 1, and 1 and 3 = 1,
            // which is not 3, so the exception reports fallbackType as missing. A payload that
            // uses type instead of eventName does not fill element 0.
            if ((bitField0 and 3) != 3) throwMissingFieldException(bitField0, 3, descriptor)
            // Both locals are non-null here, because the mask check above required each one to be
            // assigned.
            return VibrationType(local0!!, local1!!)
        }
    }
}
