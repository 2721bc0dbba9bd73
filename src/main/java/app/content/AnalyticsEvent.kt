/*
 * Builds and stores one analytics record. create collects a fresh id and timestamp, the user's
 * identity, three values from the analytics store, network flags from NetworkStateMonitor, and the
 * default locale and time zone, then passes them all to the constructor. The class is a Room
 * entity keyed by messageId. Because create puts a random UUID there, two created events in
 * practice never share a key. equals, hashCode and toString each cover the same fifteen properties
 * in declaration order, so equal events always hash alike.
 */
package app.content

import androidx.datastore.core.DataStore
import androidx.room.Entity
import androidx.room.PrimaryKey
import util.collectFlowValue
import app.graphql.queries.NetworkStateMonitor
import org.jalmeza.android.data.stores.AnalyticsStore
import app.store.UserStore
import app.util.IsoDateFormats
import app.util3.StringConcatKt.concat3
import android.net.NetworkCapabilities
import android.os.Build
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

@Entity
class AnalyticsEvent(
        @PrimaryKey val messageId: String,
        val payloadType: String,
        val timestamp: String,
        val userId: String?,
        val event: String,
        val properties: Map<*, *>?,
        val advertisingId: String?,
        val osVersion: String,
        val hasCellular: Boolean,
        val hasWifi: Boolean,
        val hasBluetooth: Boolean,
        val carrier: String?,
        val locale: String,
        val userAgent: String?,
        val timezone: String,
) {
    companion object {
        /**
         * Every value is sampled at call time. Calling it twice with the same payloadType, event
         * and properties still yields two unequal events, because messageId and timestamp are
         * generated again.
         */
        suspend fun create(
                analyticsStore: DataStore<AnalyticsStore>,
                userStore: DataStore<UserStore>,
                networkMonitor: NetworkStateMonitor,
                payloadType: String,
                event: String,
                properties: Map<*, *>?,
        ): AnalyticsEvent {
            val messageId = UUID.randomUUID().toString()
            val timestamp = IsoDateFormats.currentTimestamp()

            // Only user.identity is kept from this read, and it becomes the event's userId.
            val user = userStore.collectFlowValue().user

            // advertisingId, carrier and userAgent each come from a separate collectFlowValue call
            // on the same store, not from one shared read.
            val advertisingId = analyticsStore.collectFlowValue().advertisingId

            val osVersion = Build.VERSION.RELEASE
            // The cellular and Wi-Fi flags come from the monitor's current state value, while
            // Bluetooth is worked out below by scanning the network list.
            val hasCellular: Boolean = networkMonitor.state.value.hasCellular
            val hasWifi: Boolean = networkMonitor.state.value.hasWifi

            // Bluetooth counts only when a Bluetooth network also provides internet access
            var hasBluetooth = false
            // Holding the monitor of networks stops any code that changes the list under the same
            // lock from doing so mid-iteration.
            synchronized(networkMonitor.networks) {
                for (network in networkMonitor.networks) {
                    val networkCap =
                            networkMonitor.connectivityManager.getNetworkCapabilities(network)
                    // getNetworkCapabilities can return null for a network that has gone away, and
                    // the ?. together with == true treats that as no match. Example: a Bluetooth
                    // network without the internet capability leaves hasBluetooth false, while one
                    // with it sets true and ends the scan.
                    if (networkCap?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true &&
                            networkCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        hasBluetooth = true
                        break
                    }
                }
            }

            val carrier = analyticsStore.collectFlowValue().carrier

            // Language, a hyphen and country are passed to concat3 in that order, so language en
            // and country US give the parts en, - and US.
            val locale = concat3(Locale.getDefault().language,
                    "-",
                    Locale.getDefault().country)

            val userAgent = analyticsStore.collectFlowValue().userAgent

            // Stored as a zone ID string such as Europe/Paris rather than a fixed offset.
            val timezone = TimeZone.getDefault().id

            return AnalyticsEvent(
                    messageId = messageId,
                    payloadType = payloadType,
                    timestamp = timestamp,
                    userId = user.identity,
                    event = event,
                    properties = properties,
                    advertisingId = advertisingId,
                    osVersion = osVersion,
                    hasCellular = hasCellular,
                    hasWifi = hasWifi,
                    hasBluetooth = hasBluetooth,
                    carrier = carrier,
                    locale = locale,
                    userAgent = userAgent,
                    timezone = timezone,
            )
        }
    }

    /**
     * Returns early on identity, then compares every property with ==, which treats two nulls as
     * equal for the nullable ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AnalyticsEvent) {
            return false
        }
        if (messageId != other.messageId) {
            return false
        }
        if (payloadType != other.payloadType) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        if (userId != other.userId) {
            return false
        }
        if (event != other.event) {
            return false
        }
        // Map equality goes by entries, so maps with the same keys and values match whatever their
        // implementation or insertion order.
        if (properties != other.properties) {
            return false
        }
        if (advertisingId != other.advertisingId) {
            return false
        }
        if (osVersion != other.osVersion) {
            return false
        }
        if (hasCellular != other.hasCellular) {
            return false
        }
        if (hasWifi != other.hasWifi) {
            return false
        }
        if (hasBluetooth != other.hasBluetooth) {
            return false
        }
        if (carrier != other.carrier) {
            return false
        }
        if (locale != other.locale) {
            return false
        }
        if (userAgent != other.userAgent) {
            return false
        }
        if (timezone != other.timezone) {
            return false
        }
        return true
    }

    /**
     * Folds each property into the result with a multiplier of 31, and a null contributes 0.
     * Booleans add 1231 for true or 1237 for false, so two events differing only in hasWifi get
     * hashes that differ by 6 times a power of 31, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + payloadType.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + event.hashCode()
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (advertisingId?.hashCode() ?: 0)
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + hasCellular.hashCode()
        result = 31 * result + hasWifi.hashCode()
        result = 31 * result + hasBluetooth.hashCode()
        result = 31 * result + (carrier?.hashCode() ?: 0)
        result = 31 * result + locale.hashCode()
        result = 31 * result + (userAgent?.hashCode() ?: 0)
        result = 31 * result + timezone.hashCode()
        return result
    }

    /**
     * Null properties print as the word null, and properties prints through the Map's own
     * toString.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AnalyticsEvent(messageId=").append(messageId).append(", payloadType=").append(payloadType).append(", timestamp=")
        sb.append(timestamp).append(", userId=").append(userId).append(", event=")
        sb.append(event)
        sb.append(", properties=")
        sb.append(properties)
        sb.append(", advertisingId=")
        sb.append(advertisingId).append(", osVersion=").append(osVersion).append(", hasCellular=")
        sb.append(hasCellular)
        sb.append(", hasWifi=")
        sb.append(hasWifi)
        sb.append(", hasBluetooth=")
        sb.append(hasBluetooth)
        sb.append(", carrier=")
        sb.append(carrier)
        sb.append(", locale=")
        sb.append(locale).append(", userAgent=").append(userAgent).append(", timezone=")
        sb.append(timezone)
        sb.append(")")
        return sb.toString()
    }
}
