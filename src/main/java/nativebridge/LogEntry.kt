/*
 * Serializes a log record with a required title and a required description, both strings.
 * Serialize writes them as elements 0 and 1. Deserialize accepts them in any order and rejects
 * input that lacks either one.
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

@Serializable(with = LogEntry.LogEntrySerializer::class)
data class LogEntry(
    val title: String,
    val description: String,
) {


    /**
     * The descriptor's two required elements, the childSerializers array and the indices used in
     * serialize and deserialize must all keep the same order: title, then description.
     */
    object LogEntrySerializer: GeneratedSerializer<LogEntry> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.LogEntry", generatedSerializer = LogEntrySerializer, elementsCount = 2).apply {
            addElement(name = "title", isOptional = false)
            addElement(name = "description", isOptional = false)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer()
        )

        override fun serialize(encoder: Encoder, value: LogEntry) {
            val struct: CompositeEncoder = encoder.beginStructure(descriptor)
            struct.encodeStringElement(descriptor, 0, value.title)
            struct.encodeStringElement(descriptor, 1, value.description)
            struct.endStructure(descriptor)
        }

        /**
         * Loops until decodeElementIndex returns -1; any other index above 1 throws
         * UnknownFieldException, and a repeated key keeps the last value.
         */
        override fun deserialize(decoder: Decoder): LogEntry {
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
            // Bit 1 is title and bit 2 is description. Example: with only description present,
            // bitField0 = 2, and 2 and 3 = 2, which is not 3, so the missing-field exception names
            // title. An empty string still counts as present. Once both bits are set, the non-null
            // assertions on the next line cannot fail.
            if ((bitField0 and 3) != 3) throwMissingFieldException(bitField0, 3, descriptor)
            return LogEntry(local0!!, local1!!)
        }
    }
}
