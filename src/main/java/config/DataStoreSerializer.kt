/*
 * Adapts a kotlinx KSerializer to a DataStore Serializer, writing and reading JSON with the shared
 * JsonConfig format.
 */
package config

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream
import logging.Logger

@OptIn(ExperimentalSerializationApi::class)
class DataStoreSerializer<T> constructor(
    val serializer: KSerializer<T>,
    val name: String?,
    override val defaultValue: T
) : Serializer<T> {
    override suspend fun writeTo(value: T, output: OutputStream) {
        JsonConfig.json.encodeToStream(serializer, value, output)
    }

    override suspend fun readFrom(input: InputStream): T {
        try {
            return JsonConfig.json.decodeFromStream(serializer, input)
        } catch (e: SerializationException) {
            // Only a SerializationException is caught: it is logged as a CorruptionException
            // tagged with the store's name, and defaultValue is returned, so the exception never
            // reaches DataStore.
            Logger.e(
                "DataStore<$name>",
                CorruptionException("Unable to deserialize " + name, e)
            )
            return this.defaultValue
        }
    }
}
