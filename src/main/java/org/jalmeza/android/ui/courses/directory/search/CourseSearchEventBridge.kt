/*
 * Receives named events from JavaScript through a WebView interface method, decodes each JSON
 * payload with the shared Gson instance into a typed event, and passes it to one listener
 * callback. The listener is fixed at construction from the source object, and decoding and
 * dispatch both happen synchronously inside send.
 */
package org.jalmeza.android.ui.courses.directory.search

import android.webkit.JavascriptInterface

import bl.CourseSearchAnalyticsEvent
import bl.CourseSearchEventListener
import bl.CourseSearchEventSource
import bl.TappedCourseSearchCourse
import bl.TappedCourseSearchQuiz

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import fm.CrashLogger
import fm.GsonProvider

class CourseSearchEventBridge(source: CourseSearchEventSource) {

    @JvmField
    val listener: CourseSearchEventListener = source

    // Malformed JSON is logged and then fails on the non-null assertion of the parsed event.
    @JavascriptInterface
    fun send(name: String, data: String?) {
        // tappedClose ignores data, and any other unrecognised name throws IllegalStateException
        // quoting the name and the raw payload.
        when (name) {
            "tappedCourseSearchCourse" -> {
                // A null data fails at data!! before Gson runs, and that exception is not caught
                // here.
                var event: TappedCourseSearchCourse? = null
                try {
                    // The anonymous TypeToken subclass keeps the event type for Gson, and the
                    // other branches repeat this pattern.
                    event = GsonProvider.gson.fromJson(
                        data!!,
                        object : TypeToken<TappedCourseSearchCourse>() {}.type,
                    )
                } catch (e: JsonSyntaxException) {
                    CrashLogger.logException("Gson", e)
                }
                listener.onTappedCourse(event!!)
            }
            "tappedCourseSearchQuiz" -> {
                var event: TappedCourseSearchQuiz? = null
                try {
                    event = GsonProvider.gson.fromJson(
                        data!!,
                        object : TypeToken<TappedCourseSearchQuiz>() {}.type,
                    )
                } catch (e: JsonSyntaxException) {
                    CrashLogger.logException("Gson", e)
                }
                listener.onTappedQuiz(event!!)
            }
            "sendAnalytics" -> {
                var event: CourseSearchAnalyticsEvent? = null
                try {
                    event = GsonProvider.gson.fromJson(
                        data!!,
                        object : TypeToken<CourseSearchAnalyticsEvent>() {}.type,
                    )
                } catch (e: JsonSyntaxException) {
                    CrashLogger.logException("Gson", e)
                }
                listener.onAnalyticsEvent(event!!)
            }
            "tappedClose" -> listener.onClose()
            else -> throw IllegalStateException(
                "Unhandled event: $name, data: $data"
            )
        }
    }
}
