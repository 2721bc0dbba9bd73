/*
 * Builds one batched analytics upload body from a list of AnalyticsEvent records. The public
 * constructor maps each event to a Payload. Each Payload's nested context joins that event's own
 * fields, display values read while mapping, and one shared app and library descriptor. The batch
 * then gets a single sending time. The nested data classes only shape the JSON, and each field's
 * key is fixed by its SerializedName.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

import android.content.res.Resources
import android.os.Build

import app.content.AnalyticsEvent

import app.util.IsoDateFormats

/**
 * Private, so callers must use the event-list constructor, which fills batch and sentAt together.
 */
data class BodyAnalyticsEvent private constructor(
    @SerializedName("batch")
    val batch: List<Payload>,
    @SerializedName("sentAt")
    val sentAt: String
) {

    /**
     * deviceId and anonymousId apply to every event in the batch, and anonymousId is written both
     * into Traits and onto each Payload. An empty events list gives an empty batch that still gets
     * a sentAt, taken after all events are mapped.
     */
    constructor(deviceId: String?, anonymousId: String, events: List<AnalyticsEvent>) : this(
        events.map { event ->
            val displayMetrics = Resources.getSystem().displayMetrics
            // userId, traits and channel are left at their defaults, so they come from the Traits
            // built below. A null properties map becomes an empty one, so every payload carries a
            // properties object.
            Payload(
                context = AnalyticsContext(
                    app = app,
                    device = Device(
                        id = deviceId,
                        advertisingId = event.advertisingId
                    ),
                    library = library,
                    network = Network(
                        carrier = event.carrier,
                        cellular = event.hasCellular,
                        wifi = event.hasWifi,
                        bluetooth = event.hasBluetooth
                    ),
                    os = Os(
                        version = event.osVersion
                    ),
                    screen = Screen(
                        density = displayMetrics.density,
                        width = displayMetrics.widthPixels,
                        height = displayMetrics.heightPixels
                    ),
                    traits = Traits(
                        anonymousId = anonymousId,
                        userId = event.userId
                    ),
                    locale = event.locale,
                    userAgent = event.userAgent,
                    timezone = event.timezone
                ),
                type = event.payloadType,
                messageId = event.messageId,
                timestamp = event.timestamp,
                anonymousId = anonymousId,
                event = event.event,
                properties = event.properties ?: emptyMap<String, String>()
            )
        },
        IsoDateFormats.currentTimestamp()
    )

    /**
     * userId and traits default from context.traits, so the same Traits data is written both
     * inside context and at the top level of each payload.
     */
    data class Payload(
        @SerializedName("context")
        val context: AnalyticsContext,
        @SerializedName("type")
        val type: String?,
        @SerializedName("channel")
        val channel: String = "mobile",
        @SerializedName("messageId")
        val messageId: String,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("anonymousId")
        val anonymousId: String?,
        @SerializedName("userId")
        val userId: String? = context.traits.userId,
        @SerializedName("traits")
        val traits: Traits = context.traits,
        @SerializedName("event")
        val event: String,
        @SerializedName("properties")
        val properties: Map<*, *>
    )

    data class AnalyticsContext(
        @SerializedName("app")
        val app: App,
        @SerializedName("device")
        val device: Device,
        @SerializedName("library")
        val library: Library,
        @SerializedName("network")
        val network: Network,
        @SerializedName("os")
        val os: Os,
        @SerializedName("screen")
        val screen: Screen,
        @SerializedName("traits")
        val traits: Traits,
        @SerializedName("locale")
        val locale: String,
        @SerializedName("userAgent")
        val userAgent: String?,
        @SerializedName("timezone")
        val timezone: String
    )

    data class App(
        @SerializedName("name")
        val name: String? = "Brilliant",
        @SerializedName("version")
        val version: String = "9.6.0",
        @SerializedName("build")
        val build: Int = 511,
        @SerializedName("namespace")
        val namespace: String = "org.jalmeza.android"
    )

    /**
     * adTrackingEnabled follows advertisingId: null gives false, and any non-null value gives
     * true. The hardware fields default to Build constants.
     */
    data class Device(
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String = "android",
        @SerializedName("manufacturer")
        val manufacturer: String = Build.MANUFACTURER,
        @SerializedName("model")
        val model: String = Build.MODEL,
        @SerializedName("name")
        val name: String = Build.DEVICE,
        @SerializedName("advertisingId")
        val advertisingId: String?,
        @SerializedName("adTrackingEnabled")
        val adTrackingEnabled: Boolean = advertisingId != null
    )

    data class Library(
        @SerializedName("name")
        val name: String = "analytics-android",
        @SerializedName("version")
        val version: String = "9.6.0"
    )

    /**
     * Filled from the event's own flags, so it describes connectivity when the event was recorded,
     * not when it is sent.
     */
    data class Network(
        @SerializedName("cellular")
        val cellular: Boolean,
        @SerializedName("wifi")
        val wifi: Boolean,
        @SerializedName("bluetooth")
        val bluetooth: Boolean,
        @SerializedName("carrier")
        val carrier: String?
    )

    /**
     * The version default is Build.VERSION.RELEASE, but the batch constructor always passes the
     * event's osVersion instead.
     */
    data class Os(
        @SerializedName("name")
        val name: String = "Android",
        @SerializedName("version")
        val version: String = Build.VERSION.RELEASE
    )

    data class Screen(
        @SerializedName("density")
        val density: Float,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int
    )

    data class Traits(
        @SerializedName("anonymousId")
        val anonymousId: String,
        @SerializedName("userId")
        val userId: String?
    )

    /**
     * Built once with only default values and shared by every payload in every batch, since
     * neither takes per-event data.
     */
    companion object {
        private val app = App()
        private val library = Library()
    }
}
