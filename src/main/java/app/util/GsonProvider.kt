/*
 * Builds one shared Gson instance that reads and writes OffsetDateTime values through a registered
 * adapter.
 */
package app.util

import com.google.gson.GsonBuilder
import java.time.OffsetDateTime
import org.jalmeza.android.data.serializer.OffsetDateTimeGsonAdapter

object GsonProvider {
    val gson = GsonBuilder().apply {
        registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeGsonAdapter())
    }.create()
}
