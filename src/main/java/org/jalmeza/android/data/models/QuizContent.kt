/*
 * Base type for quiz items that Gson reads polymorphically. The nested Deserializer looks at the
 * JSON "type" field and hands the same element back to the context as Interstitial or Problem. A
 * missing or unknown type, or any error while parsing, gives null instead of an exception.
 * ContentListener lets callers react when each kind is viewed.
 */
package org.jalmeza.android.data.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.utils.BrLog
import java.lang.reflect.Type

sealed class QuizContent(@SerializedName("type") val contentType: String = "solvable") {

    interface ContentListener {
        fun onSolvableViewed()
        fun onInterstitialViewed()
    }

    class Deserializer : JsonDeserializer<QuizContent> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): QuizContent? =
            try {
                // A missing "type" field makes the when yield null.
                when (json.asJsonObject["type"]?.asString) {
                    "interstitial" -> context.deserialize(json, Interstitial::class.java)
                    "solvable" -> context.deserialize(json, Problem::class.java)
                    else -> null
                }
            } catch (e: Throwable) {
                // Non-object input, such as a JSON array, throws in asJsonObject and ends up here.
                BrLog.d("QuizContent.Deserializer", "Deserialization error: $e")
                null
            }
    }
}
