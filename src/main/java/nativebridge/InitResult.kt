/*
 * Provides kotlinx.serialization serializers for a startup result made of three nested records:
 * safe-area insets held as strings, a notification-permission state and a rating-prompt state.
 * InitResultSerializer writes the three children in a fixed order, handing each one to its nested
 * serializer. To decode, each serializer loops over the element indices the decoder yields until
 * the decoder signals the end, so fields may arrive in any order. Each deserializer records the
 * fields it has seen in a bit mask and, where fields are required, rejects input that lacks any of
 * them. The descriptors, the childSerializers arrays and the index numbers must stay aligned,
 * since every encode and decode call addresses a field only by its position.
 */
@file:Suppress("INVISIBLE_REFERENCE")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package nativebridge

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime

/**
 * The with argument makes every format use InitResultSerializer for this type, so field names,
 * order and which fields are required come from that object rather than from the constructor.
 */
@Serializable(with = InitResult.InitResultSerializer::class)
data class InitResult(
    val safeAreaInsets: SafeAreaInsets,
    val notificationPermissions: NotificationPermission,
    val ratingPrompt: Rating,
) {


    /**
     * Each side is a length string such as "0px" and falls back to "0px" when absent.
     */
    @Serializable(with = SafeAreaInsets.SafeAreaInsetsSerializer::class)
    data class SafeAreaInsets(
        val top: String = "0px",
        val bottom: String = "0px",
        val left: String = "0px",
        val right: String = "0px",
    ) {

        object SafeAreaInsetsSerializer: GeneratedSerializer<SafeAreaInsets> {
            /**
             * All four elements are optional, so a payload may omit any side; top, bottom, left
             * and right take indices 0 to 3 in that order, and serialize and deserialize use those
             * indices.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.InitResult.SafeAreaInsets", generatedSerializer = SafeAreaInsetsSerializer, elementsCount = 4).apply {
                addElement(name = "top", isOptional = true)
                addElement(name = "bottom", isOptional = true)
                addElement(name = "left", isOptional = true)
                addElement(name = "right", isOptional = true)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            /**
             * One serializer per element, in descriptor order.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer()
            )

            /**
             * A side equal to its default "0px" is skipped unless the format asks for defaults
             * through shouldEncodeElementDefault, which for Json is its encodeDefaults setting.
             * Example: SafeAreaInsets(top = "24px") writes only top under default Json settings,
             * and a reader rebuilds the other three sides as "0px".
             */
            override fun serialize(encoder: Encoder, value: SafeAreaInsets) {
                val struct: CompositeEncoder = encoder.beginStructure(descriptor)
                if (struct.shouldEncodeElementDefault(descriptor, 0) || value.top != "0px")
                    struct.encodeStringElement(descriptor, 0, value.top)
                if (struct.shouldEncodeElementDefault(descriptor, 1) || value.bottom != "0px")
                    struct.encodeStringElement(descriptor, 1, value.bottom)
                if (struct.shouldEncodeElementDefault(descriptor, 2) || value.left != "0px")
                    struct.encodeStringElement(descriptor, 2, value.left)
                if (struct.shouldEncodeElementDefault(descriptor, 3) || value.right != "0px")
                    struct.encodeStringElement(descriptor, 3, value.right)
                struct.endStructure(descriptor)
            }

            /**
             * Reads elements in whatever order the decoder yields them until it returns -1, the
             * end-of-structure signal; an index outside 0 to 3 raises UnknownFieldException, and a
             * repeated key overwrites the earlier value.
             */
            override fun deserialize(decoder: Decoder): SafeAreaInsets {
                val struct: CompositeDecoder = decoder.beginStructure(descriptor)
                var bitField0 = 0
                var local0: String? = null
                var local1: String? = null
                var local2: String? = null
                var local3: String? = null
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
                        2 -> {
                            local2 = struct.decodeStringElement(descriptor, index = index)
                            bitField0 = bitField0 or 4
                        }
                        3 -> {
                            local3 = struct.decodeStringElement(descriptor, index = index)
                            bitField0 = bitField0 or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                struct.endStructure(descriptor)
                // There is no presence check because every side is optional: any side still null
                // becomes "0px", so an empty object yields four "0px" sides.
                return SafeAreaInsets(local0 ?: "0px", local1 ?: "0px", local2 ?: "0px", local3 ?: "0px")
            }
        }
    }

    /**
     * lastAsked is nullable but still required: a payload must carry the key, and null is an
     * accepted value for it.
     */
    @Serializable(with = NotificationPermission.NotificationPermissionSerializer::class)
    data class NotificationPermission(
        val permitted: Boolean,
        val lastAsked: OffsetDateTime?,
    ) {
        object NotificationPermissionSerializer: GeneratedSerializer<NotificationPermission> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.InitResult.NotificationPermission", generatedSerializer = NotificationPermissionSerializer, elementsCount = 2).apply {
                addElement(name = "permitted", isOptional = false)
                addElement(name = "lastAsked", isOptional = false)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            /**
             * OffsetDateTimeSerializer is wrapped with nullable so that the reported element type
             * matches the nullable lastAsked property.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                Boolean.serializer(),
                OffsetDateTimeSerializer.nullable
            )

            /**
             * Both fields are always written, and a null lastAsked goes out as an explicit null,
             * so the required key is present for any reader that uses this serializer.
             */
            override fun serialize(encoder: Encoder, value: NotificationPermission) {
                val struct: CompositeEncoder = encoder.beginStructure(descriptor)
                struct.encodeBooleanElement(descriptor, 0, value.permitted)
                struct.encodeNullableSerializableElement(descriptor, 1, OffsetDateTimeSerializer, value.lastAsked)
                struct.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): NotificationPermission {
                val struct: CompositeDecoder = decoder.beginStructure(descriptor)
                var bitField0 = 0
                var local0 = false
                var local1: OffsetDateTime? = null
                var readAll = false
                while (!readAll) {
                    when(val index = struct.decodeElementIndex(descriptor)) {
                        -1 -> readAll = true
                        0 -> {
                            local0 = struct.decodeBooleanElement(descriptor, index = index)
                            bitField0 = bitField0 or 1
                        }
                        1 -> {
                            // previousValue hands any value already read for a repeated key to the
                            // deserializer.
                            local1 = struct.decodeNullableSerializableElement(descriptor, index = index, deserializer = OffsetDateTimeSerializer, previousValue = local1)
                            bitField0 = bitField0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                struct.endStructure(descriptor)
                // Bit 1 marks permitted and bit 2 marks lastAsked, so 3 means both were seen.
                // Example: input with only permitted gives bitField0 = 1, and 1 and 3 = 1, which
                // is not 3, so a missing-field exception naming lastAsked is thrown. An explicit
                // null still sets bit 2 and passes. The initial false in local0 never reaches the
                // result, because this check requires bit 1.
                if ((bitField0 and 3) != 3) throwMissingFieldException(bitField0, 3, descriptor)
                return NotificationPermission(local0, local1)
            }
        }

    }

    /**
     * Has the same wire shape as NotificationPermission: rated and lastShown are both required,
     * and lastShown may be null but must be present.
     */
    @Serializable(with = Rating.RatingSerializer::class)
    data class Rating(
        val rated: Boolean,
        val lastShown: OffsetDateTime?,
    ) {
        object RatingSerializer: GeneratedSerializer<Rating> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.InitResult.Rating", generatedSerializer = RatingSerializer, elementsCount = 2).apply {
                addElement(name = "rated", isOptional = false)
                addElement(name = "lastShown", isOptional = false)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                Boolean.serializer(),
                OffsetDateTimeSerializer.nullable
            )

            /**
             * Always writes both elements; a null lastShown is encoded as an explicit null.
             */
            override fun serialize(encoder: Encoder, value: Rating) {
                val struct: CompositeEncoder = encoder.beginStructure(descriptor)
                struct.encodeBooleanElement(descriptor, 0, value.rated)
                struct.encodeNullableSerializableElement(descriptor, 1, OffsetDateTimeSerializer, value.lastShown)
                struct.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): Rating {
                val struct: CompositeDecoder = decoder.beginStructure(descriptor)
                var bitField0 = 0
                var local0 = false
                var local1: OffsetDateTime? = null
                var readAll = false
                while (!readAll) {
                    when(val index = struct.decodeElementIndex(descriptor)) {
                        -1 -> readAll = true
                        0 -> {
                            local0 = struct.decodeBooleanElement(descriptor, index = index)
                            bitField0 = bitField0 or 1
                        }
                        1 -> {
                            local1 = struct.decodeNullableSerializableElement(descriptor, index = index, deserializer = OffsetDateTimeSerializer, previousValue = local1)
                            bitField0 = bitField0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                struct.endStructure(descriptor)
                // Mask 3 requires both rated (bit 1) and lastShown (bit 2). Example: a payload
                // with only lastShown leaves bitField0 = 2, and 2 and 3 = 2, so the exception
                // reports rated as missing.
                if ((bitField0 and 3) != 3) throwMissingFieldException(bitField0, 3, descriptor)
                return Rating(local0, local1)
            }
        }

    }

    /**
     * The serial name is a fixed literal that does not follow this file's package, so moving or
     * renaming the Kotlin class leaves the descriptor name unchanged.
     */
    object InitResultSerializer: GeneratedSerializer<InitResult> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "org.jalmeza.android.ui.web.bridge.NativeBridgeListener.InitResult", generatedSerializer = InitResultSerializer, elementsCount = 3).apply {
            addElement(name = "safeAreaInsets", isOptional = false)
            addElement(name = "notificationPermissions", isOptional = false)
            addElement(name = "ratingPrompt", isOptional = false)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Order matches the descriptor: insets, notification permission, rating prompt.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            SafeAreaInsets.SafeAreaInsetsSerializer,
            NotificationPermission.NotificationPermissionSerializer,
            Rating.RatingSerializer
        )

        /**
         * Each nested object is written through its own serializer. SafeAreaInsets may drop
         * default sides inside its object, while the three outer keys are always present.
         */
        override fun serialize(encoder: Encoder, value: InitResult) {
            val struct: CompositeEncoder = encoder.beginStructure(descriptor)
            struct.encodeSerializableElement(descriptor, 0, SafeAreaInsets.SafeAreaInsetsSerializer, value.safeAreaInsets)
            struct.encodeSerializableElement(descriptor, 1, NotificationPermission.NotificationPermissionSerializer, value.notificationPermissions)
            struct.encodeSerializableElement(descriptor, 2, Rating.RatingSerializer, value.ratingPrompt)
            struct.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): InitResult {
            val struct: CompositeDecoder = decoder.beginStructure(descriptor)
            var bitField0 = 0
            var local0: SafeAreaInsets? = null
            var local1: NotificationPermission? = null
            var local2: Rating? = null
            var readAll = false
            while (!readAll) {
                when(val index = struct.decodeElementIndex(descriptor)) {
                    -1 -> readAll = true
                    0 -> {
                        // previousValue passes along the result from an earlier occurrence if the
                        // same key appears twice.
                        local0 = struct.decodeSerializableElement(descriptor, index = index, deserializer = SafeAreaInsets.SafeAreaInsetsSerializer, previousValue = local0)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        local1 = struct.decodeSerializableElement(descriptor, index = index, deserializer = NotificationPermission.NotificationPermissionSerializer, previousValue = local1)
                        bitField0 = bitField0 or 2
                    }
                    2 -> {
                        local2 = struct.decodeSerializableElement(descriptor, index = index, deserializer = Rating.RatingSerializer, previousValue = local2)
                        bitField0 = bitField0 or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            struct.endStructure(descriptor)
            // Mask 7 needs bits 1, 2 and 4, for insets, notification permission and rating prompt.
            // Example: a payload without ratingPrompt ends with bitField0 = 3, and 3 and 7 = 3, so
            // the missing-field exception fires before any of the assertions below could fail. An
            // empty safeAreaInsets object still counts as present, since its key was seen.
            if ((bitField0 and 7) != 7) throwMissingFieldException(bitField0, 7, descriptor)
            // The non-null assertions hold because each bit is set only right after its local has
            // been assigned from a non-null decode.
            return InitResult(local0!!, local1!!, local2!!)
        }
    }
}
