/*
 * Converts EndstateSlugs, two optional nullable strings, to and from a structured encoding with a
 * hand-built serializer. Both elements are declared optional, so deserialize keeps each absent one
 * at its null default and has no missing-field check. serialize decides per element whether a null
 * value is written out or skipped. Element indexes 0 and 1 must match across the descriptor,
 * childSerializers, deserialize and serialize, so reordering one of them means reordering all.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package nativebridge

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = EndstateSlugsSerializer::class)
data class EndstateSlugs(
    val lessonSlug: String? = null,
    val practiceSetSlug: String? = null,
) {
}

@OptIn(InternalSerializationApi::class)
object EndstateSlugsSerializer : GeneratedSerializer<EndstateSlugs> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
                "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.EndstateSlugs",
                EndstateSlugsSerializer,
                2,
            )
            .apply {
                // isOptional = true lets a decoder accept input where this key is absent.
                addElement(
                    name = "lessonSlug",
                    isOptional = true,
                )
                addElement(
                    name = "practiceSetSlug",
                    isOptional = true,
                )
            }

    /**
     * The nullable wrappers mirror the String? property types, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): EndstateSlugs {
        val input = decoder.beginStructure(descriptor)
        var shouldContinue = true
        var inputState = 0
        var lessonSlug: String? = null
        var practiceSetSlug: String? = null
        while (shouldContinue) {
            val propertyIndex = input.decodeElementIndex(descriptor)
            when (propertyIndex) {
                -1 -> shouldContinue = false
                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    lessonSlug =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            index = 0,
                            String.serializer(),
                            lessonSlug,
                        )
                    inputState = inputState or 1
                }
                1 -> {
                    practiceSetSlug =
                        input.decodeNullableSerializableElement(
                            descriptor,
                            index = 1,
                            String.serializer(),
                            practiceSetSlug,
                        )
                    inputState = inputState or 2
                }
                else -> throw UnknownFieldException(propertyIndex)
            }
        }
        input.endStructure(descriptor)
        // An input of {} leaves both locals null, giving EndstateSlugs(null, null), which is the
        // same as the defaults.
        return EndstateSlugs(
            lessonSlug = lessonSlug,
            practiceSetSlug = practiceSetSlug,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: EndstateSlugs,
    ) {
        val practiceSetSlug = value.practiceSetSlug
        val lessonSlug = value.lessonSlug
        val output = encoder.beginStructure(descriptor)
        // Null is the default, so a non-null slug is always written. A null one is written only
        // when the format asks for defaults, as JsonConfig's encodeDefaults = true does.
        if (output.shouldEncodeElementDefault(descriptor, 0) || lessonSlug != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = lessonSlug,
            )
        }
        // Example: EndstateSlugs("a", null) encodes as {"lessonSlug":"a"} when defaults are not
        // encoded, and as {"lessonSlug":"a","practiceSetSlug":null} when they are.
        if (output.shouldEncodeElementDefault(descriptor, 1) || practiceSetSlug != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = practiceSetSlug,
            )
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
