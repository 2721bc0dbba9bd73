/*
 * Holds the mutable, mostly nullable fields of one analytics event: property maps, device and
 * location details, revenue data, session data and identifiers. Subclasses fix the event name by
 * overriding eventType, and may redefine what counts as having an identity. The base eventType is
 * backed by the protected eventTypeValue and has no default.
 */
package analytics2

open class AnalyticsEvent {
    var eventProperties: LinkedHashMap<String, Any?>? = null
    var userProperties: LinkedHashMap<String, Any?>? = null
    var groupProperties: LinkedHashMap<String, Any?>? = null
    var groupIdentifyProperties: LinkedHashMap<String, Any?>? = null
    var advertisingId: String? = null
    var amplitudeId: String? = null
    var appVersion: String? = null
    var city: String? = null
    var country: String? = null
    var deviceBrand: String? = null
    var deviceId: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var deviceType: String? = null
    var dma: String? = null
    var eventId: Long? = null
    @Suppress("PropertyName")
    protected var eventTypeValue: String? = null
    /**
     * Reading this while eventTypeValue is still null throws the same exception type as an unset
     * lateinit property; subclasses replace it with a constant.
     */
    open val eventType: String
        get() = eventTypeValue
            ?: throw UninitializedPropertyAccessException("lateinit property eventType has not been initialized")
     var idfa: String? = null
     var idfv: String? = null
    var insertId: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var ipAddress: String? = null
    var language: String? = null
    var latitude: Double? = null
    var libraryName: String? = null
    var libraryVersion: String? = null
    var longitude: Double? = null
    var platform: String? = null
    var productId: String? = null
    var quantity: Int? = null
    var region: String? = null
    var revenue: Double? = null
    var revenueType: String? = null
    var details: EventDetails? = null
    var metadata: EventMetadata? = null
    /**
     * Unlike the other fields, sessionId is never null and defaults to 0.
     */
    var sessionId: Int = 0
    var sessionReplayId: String? = null
    var sessionStart: Long? = null
    var timestamp: Long? = null
    var price: Double? = null
    var userId: String? = null
    var versionName: String? = null

    /**
     * True when at least one of userId or deviceId is set, so an event with neither counts as
     * having no identity.
     */
    open fun hasIdentity(): Boolean {
        return userId != null || deviceId != null
    }
}
