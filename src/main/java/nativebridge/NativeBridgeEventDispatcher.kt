/*
 * Routes messages from a native bridge connection to a lesson web view's callback owner and
 * answers the bridge handshake. onMessage matches each message to a BridgeEvent by name and
 * version, decodes its JSON payload into the expected type, then calls the owner or queues an
 * action to run once the web view is visible. onLegacyEvent does the same for older events named
 * by plain strings with raw JSON text. sendHandshake reads insets and prompt state from the web
 * view's manager and sends them, with the supported event list, back through the same channel.
 * Decode failures are caught and ignored, so a malformed payload simply produces no action.
 */
package nativebridge

import app.lesson2.LaunchBridgeCoroutine
import app.lesson2.LessonVisibleLaunchAction
import app.lesson2.LessonVisibleRatingAction
import app.lesson2.LessonVisibleRefreshAction
import app.lesson2.LessonScreen as LessonWebView
import app.lesson2.ShakeShowOnVisibleFunctionRef
import app.lesson2.NativeVisibleCallbackFunctionRef
import com.syvinor.shake.LogLevel
import com.syvinor.shake.Shake
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class NativeBridgeEventDispatcher(
    private val owner: LessonWebView.BridgeCallback,
    private val channel: NativeBridgeConnection
) {
    /**
     * ignoreUnknownKeys lets payloads carry extra fields without failing decoding into the bridge
     * data classes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun onMessage(message: NativeBridgeConnection.Message<JsonElement>) {
        // Yields null when the name or version matches no entry, which the null branch below
        // ignores; for example "loaded" at version 2 gives null because every entry has version 1.
        val event = BridgeEvent.from(message)
        val (eventName, version, element) = message
        if (event != BridgeEvent.LogEvent && event != BridgeEvent.Vibrate) {
            Shake.log(LogLevel.INFO, "Received Bridge event \"$eventName\" (v$version): $element")
        }
        val wv = owner.webView
        when (event) {
            null -> {}
            BridgeEvent.Initialization -> sendHandshake()
            BridgeEvent.ContentLoaded -> try {
                // A missing payload becomes JsonNull, which cannot decode into a non-nullable
                // class; the exception is caught, so onContentLoaded is not called.
                owner.onContentLoaded(json.decodeFromJsonElement<BridgeContent>(element ?: JsonNull))
            } catch (e: Exception) {
            }
            BridgeEvent.Close -> try {
                owner.onClose(json.decodeFromJsonElement<BridgeNavigation>(element ?: JsonNull))
            } catch (e: Exception) {
            }
            BridgeEvent.ShowError -> owner.onLoadingError()
            BridgeEvent.Vibrate -> try {
                json.decodeFromJsonElement<VibrationType>(element ?: JsonNull)
            } catch (e: Exception) {
            }
            BridgeEvent.LogEvent -> try {
                val entry = json.decodeFromJsonElement<LogEntry>(element ?: JsonNull)
                Shake.log(LogLevel.INFO, "${entry.title} : ${entry.description}")
            } catch (e: Exception) {
            }
            // Both prompts are deferred through runWhenVisible rather than shown at once, so they
            // wait for the web view to be visible.
            BridgeEvent.ShowNotificationPrompt -> LessonWebView.runWhenVisible(wv, LaunchBridgeCoroutine(wv))
            BridgeEvent.ShowRatingPrompt -> LessonWebView.runWhenVisible(wv, LessonVisibleRatingAction(wv))
        }
    }

    @Deprecated("Legacy bridge event handler")
    suspend fun onLegacyEvent(eventName: String, payload: String?) {
        val wv = owner.webView
        Shake.log(LogLevel.INFO, "Received Legacy Bridge event \"$eventName\": $payload")
        // Text that is not valid JSON turns into null here and then JsonNull below, so the typed
        // decodes fail and are caught.
        val element = payload?.let {
            try {
                json.decodeFromString(JsonElement.serializer(), it)
            } catch (e: Exception) {
                null
            }
        }
        // Names not listed fall through with no action, and "playedSound" is matched only so that
        // it does nothing.
        when (eventName) {
            "loaded" -> try {
                owner.onContentLoaded(json.decodeFromJsonElement<BridgeContent>(element ?: JsonNull))
            } catch (e: Exception) {
            }
            "contentComplete" -> try {
                val data = json.decodeFromJsonElement<EndstateSlugs>(element ?: JsonNull)
                LessonWebView.runWhenVisible(wv, LessonVisibleLaunchAction(wv, data))
            } catch (e: Exception) {
            }
            "blockIndexChanged" -> try {
                val data = json.decodeFromJsonElement<BlockIndexChangedParams>(element ?: JsonNull)
                LessonWebView.runWhenVisible(wv, NativeVisibleCallbackFunctionRef(data))
            } catch (e: Exception) {
            }
            "playedSound" -> {}
            "closeLesson" -> owner.onClose(BridgeNavigation())
            "reportBug" -> LessonWebView.runWhenVisible(wv, ShakeShowOnVisibleFunctionRef())
            "browseAllCourses" -> LessonWebView.runWhenVisible(wv, LessonVisibleRefreshAction(wv))
            "loadingError" -> owner.onLoadingError()
        }
    }

    suspend fun sendHandshake() {
        val wv = owner.webView
        val notificationPermission = wv.manager.notificationPermission.value
        val rating = wv.manager.appRater.value
        // The safe area is the system bars' insets over the view, in px.
        val safeArea = ViewCompat.getRootWindowInsets(wv)?.getInsets(WindowInsetsCompat.Type.systemBars())
        val initResult = InitResult(
            InitResult.SafeAreaInsets(top = "${safeArea?.top ?: 0}px", bottom = "${safeArea?.bottom ?: 0}px"),
            InitResult.NotificationPermission(notificationPermission.enabled, notificationPermission.lastPrompted),
            InitResult.Rating(rating?.wasShown ?: false, null)
        )
        val response = HandshakeResponse(
            supportedMessages = BridgeEvent.entries.associate { it.eventName to it.version },
            safeAreaInsets = initResult.safeAreaInsets,
            notificationPermissions = initResult.notificationPermissions,
            ratingPrompt = initResult.ratingPrompt
        )
        // Only Initialization has a response name, so the reply goes out as an "ack" message with
        // version 1.
        BridgeEvent.Initialization.responseEventName?.let {
            val outgoingMessage = NativeBridgeConnection.Message(it, BridgeEvent.Initialization.version, response)
            try {
                val jsonString = channel.json.encodeToString(NativeBridgeConnection.Message.serializer(HandshakeResponse.serializer()), outgoingMessage)
                // Encoding happens on the caller's coroutine, but the send is launched on the main
                // dispatcher in the channel's scope, so sendHandshake returns without waiting for
                // delivery.
                channel.scope.launch(Dispatchers.Main) { channel.sendMessage(jsonString) }
            } catch (e: Exception) {
            }
        }
    }

    @Serializable
    data class HandshakeResponse(
        val bridgeProtocolVersion: Int = 1,
        val supportedMessages: Map<String, Int>,
        val safeAreaInsets: InitResult.SafeAreaInsets,
        val notificationPermissions: InitResult.NotificationPermission,
        val ratingPrompt: InitResult.Rating
    )

    /**
     * Each entry pairs the name used on the wire with an optional name for the reply message.
     */
    enum class BridgeEvent(val eventName: String, val responseEventName: String?) {
        Initialization("handshake", "ack"),
        ContentLoaded("loaded", null),
        Close("close", null),
        ShowError("showError", null),
        Vibrate("vibrate", null),
        LogEvent("logEvent", null),
        ShowNotificationPrompt("showNotificationPrompt", null),
        ShowRatingPrompt("showRatingPrompt", null);

        val version = 1

        companion object {
            // Matches an incoming message to a known event by name and version
            fun from(message: NativeBridgeConnection.Message<*>): BridgeEvent? {
                val (eventName, version) = message
                // Event names are distinct, so at most one entry can match a given name and
                // version.
                return entries.firstOrNull { it.eventName == eventName && it.version == version }
            }
        }
    }
}
