package facebook

import android.content.Context
import com.facebook.appevents.AppEventsLogger

/**
 * The Facebook SDK's event logger for this app, built for the given context.
 */
class FacebookClient(context: Context) {
    val logger: AppEventsLogger = AppEventsLogger.newLogger(context)
}
