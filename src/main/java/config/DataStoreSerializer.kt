package config

import androidx.datastore.core.CorruptionException
import app.callbacks.Deserializer
import app.callbacks.Serializer
import app.callbacks.Serializer2
import app.filewatch.FileOutput
import app.filewatch.FileSerializer
import io.StreamInput
import java.io.FileInputStream
import kotlinx.serialization.SerializationException
import logging.Logger2
import streams.ByteBuffers
import streams.ByteReader
import streams.InputBuffers
import streams.PooledWriter
import streams.Pools
import streams.ValueStreams
import text.StringFormatter

/**
 * Writes and reads one value as JSON, falling back to defaultValue when the stored data cannot be
 * decoded.
 */
class DataStoreSerializer<T> constructor(
    val serializer: Serializer<T>,
    val name: String?,
    override val defaultValue: T
) : FileSerializer<T> {
    override fun writeTo(value: T, output: FileOutput) {
        val json = JsonConfig.json
        val serializer = this.serializer as Serializer2<T>
        val writer: PooledWriter = PooledWriter(output)
        // The buffer is captured before encoding so it can still be handed back to its pool in
        // finally.
        val bytes: ByteArray = writer.bytes
        try {
            ValueStreams.encodeTo(json, writer, serializer, value)
        } finally {
            writer.release()
            Pools.chars.recycle(writer.chars)
            ByteBuffers.bytes.recycle(bytes)
        }
    }

    override fun readFrom(input: FileInputStream): T {
        try {
            val deserializer = this.serializer as Deserializer<T>
            val streamInput = StreamInput(input)
            val reader = streamInput.reader as ByteReader
            try {
                return ValueStreams.decodeFrom(
                    JsonConfig.json,
                    deserializer,
                    streamInput
                )
            } finally {
                // The reader's byte array returns to the pool whether or not decoding succeeds.
                InputBuffers.bytes.recycle(reader.buffer.array())
            }
        } catch (e: SerializationException) {
            Logger2.error(
                StringFormatter.format("DataStore<", name, ">"),
                CorruptionException("Unable to deserialize " + name, e)
            )
            // The failure is logged as a CorruptionException, but the default is returned rather
            // than thrown.
            return this.defaultValue
        }
    }
}
