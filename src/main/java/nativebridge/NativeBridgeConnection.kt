/*
 * Connects native code to a lesson page in a WebView. sendMessage pushes a string into the page,
 * json holds the JSON settings, and Message wraps each bridge event as an event name, a version
 * and a payload of any serializable type. MessageSerializer is built from the payload's
 * serializer, so one envelope class encodes and decodes every payload type. json, used with
 * Message.serializer(payloadSerializer), turns a Message into a string that sendMessage can
 * deliver, or parses one back.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package nativebridge

import app.lesson2.BridgeStateReceiverRef
import android.net.Uri
import android.webkit.WebMessage
import kotlinx.coroutines.CoroutineScope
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
import kotlinx.serialization.json.Json

class NativeBridgeConnection(
    val scope: CoroutineScope,
    private val stateReceiver: BridgeStateReceiverRef,
) {
    /**
     * Matches the settings JsonConfig applies, but they are set separately, so a change to one is
     * not seen by the other.
     */
    val json =
        Json {
            // Keys a class doesn't declare are skipped rather than failing the decode.
            ignoreUnknownKeys = true
            isLenient = true
            prettyPrint = true
            encodeDefaults = true
        }

    /** Posts [message] to the lesson page's window, as a web message (the page's "message" event). */
    fun sendMessage(message: String) {
        // The target origin "*" lets the message be delivered whatever origin the loaded page has.
        stateReceiver.webView.postWebMessage(WebMessage(message), Uri.parse("*"))
    }

    /**
     * Envelope for bridge events. The payload type is supplied per use through the serializer
     * passed to MessageSerializer.
     */
    // Serialized with Companion.serializer(payload serializer), a MessageSerializer (as an annotation,
    // Java stubs of the generic serializer class don't compile).
    data class Message<T>(
        val eventName: String,
        val version: Int,
        val payload: T,
    ) {
        companion object {
            /**
             * Builds a MessageSerializer for a given payload; for example,
             * Message.serializer(EndstateSlugsSerializer) handles Message<EndstateSlugs>.
             */
            fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<Message<T>> = MessageSerializer(typeSerial0)
        }

        @OptIn(InternalSerializationApi::class)
        class MessageSerializer<T>(
            val payloadSerializer: KSerializer<T>,
        ) : GeneratedSerializer<Message<T>> {
            /**
             * Passing this lets the descriptor take its element descriptors from childSerializers,
             * so the payload element reflects payloadSerializer.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor(
                        "org.jalmeza.android.ui.web.bridge.NativeBridgeConnection.Message",
                        this,
                        3,
                    )
                    .apply {
                        addElement("eventName", false)
                        addElement("version", false)
                        addElement("payload", false)
                    }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    String.serializer(),
                    Int.serializer(),
                    payloadSerializer,
                )
            }

            /**
             * Each element sets its own bit in inputState: 1 for eventName, 2 for version and 4
             * for payload. After the loop, a value of 7 means all three arrived.
             */
            override fun deserialize(decoder: Decoder): Message<T> {
                val input = decoder.beginStructure(descriptor)
                var eventName: String? = null
                var version = 0
                var payload: T? = null
                var shouldContinue = true
                var inputState = 0
                while (shouldContinue) {
                    val propertyIndex = input.decodeElementIndex(descriptor)
                    when (propertyIndex) {
                        -1 -> shouldContinue = false
                        0 -> {
                            eventName = input.decodeStringElement(descriptor, 0)
                            inputState = inputState or 1
                        }
                        1 -> {
                            version = input.decodeIntElement(descriptor, 1)
                            inputState = inputState or 2
                        }
                        2 -> {
                            // The payload is decoded entirely by payloadSerializer, so its shape
                            // and its own required fields are checked there.
                            payload = input.decodeSerializableElement(descriptor, 2, payloadSerializer, payload)
                            inputState = inputState or 4
                        }
                        else -> throw UnknownFieldException(propertyIndex)
                    }
                }
                input.endStructure(descriptor)
                // All three fields are required
                if ((inputState and 7) != 7) {
                    // Example: {"eventName":"x","version":1} sets bits 1 and 2, giving 3. 3 and 7
                    // is 3, not 7, so decoding fails and reports payload as missing.
                    throwMissingFieldException(inputState, 7, descriptor)
                }
                // payload is cast rather than asserted non-null because T may itself be a nullable
                // type whose decoded value is null. eventName!! holds because bit 1 was checked
                // above.
                @Suppress("UNCHECKED_CAST")
                return Message(
                    eventName = eventName!!,
                    version = version,
                    payload = payload as T,
                )
            }

            override fun serialize(
                encoder: Encoder,
                value: Message<T>,
            ) {
                val output = encoder.beginStructure(descriptor)
                output.encodeStringElement(
                    descriptor = descriptor,
                    index = 0,
                    value = value.eventName,
                )
                output.encodeIntElement(
                    value = value.version,
                    descriptor = descriptor,
                    index = 1,
                )
                output.encodeSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = payloadSerializer,
                    value = value.payload,
                )
                output.endStructure(descriptor)
            }

            /**
             * Returns the one payload serializer, matching the single type parameter T.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return arrayOf(payloadSerializer)
            }
        }
    }
}
