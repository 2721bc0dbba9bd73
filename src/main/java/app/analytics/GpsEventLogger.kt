package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger as EventLogger
import kotlin.random.Random

/**
 * Thin wrapper around [EventLogger]
 *
 * Forwards only events whose name starts with "gps", and only when this process was picked
 * by the random sample below.
 */
internal class GpsEventLogger(context: Context) {
    fun logEvent(
        bundle: Bundle?,
        eventName: String,
    ) {
        // The sample check comes first, so in unsampled processes the name is never inspected.
        if (sampleEnabled) {
            if (eventName.startsWith("gps")) {
                logger.logEventImplicitly(eventName, bundle)
            }
        }
    }

    /**
     * The logger is created with the wrapper even when this process never logs anything.
     */
    private val logger = EventLogger(context)

    private companion object {
        /**
         * Decided once per process: about 0.01% of processes log gps events, the rest log none.
         */
        private val sampleEnabled = Random.nextDouble() <= 0.0001
    }
}
