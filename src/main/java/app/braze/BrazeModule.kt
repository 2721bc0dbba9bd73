/*
 * Builds one Braze instance and its BrazeManager as application-wide singletons for Hilt. The
 * braze provider fills a config builder (push registration through Firebase Cloud Messaging,
 * automatic handling of push deep links, the app logo as small notification icon), configures the
 * SDK with it and returns the instance. brazeManager is handed that same configured instance.
 */
package app.braze

import android.app.Application
import app.branch.BrazeManager
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.jalmeza.android.R

/**
 * Braze and its manager for the application component, built as the app's generated component
 * (app.di.AppComponent) builds them.
 */
@Module
@InstallIn(SingletonComponent::class)
object BrazeModule {
    const val API_KEY = "BRAZE_API_KEY"

    @Provides
    @Singleton
    fun braze(context: Application): Braze {
        val builder = BrazeConfig.Builder()
        builder.setApiKey(API_KEY)
        builder.setCustomEndpoint("sdk.iad-05.braze.com")
        builder.setIsInAppMessageAccessibilityExclusiveModeEnabled(true)
        builder.setIsFirebaseCloudMessagingRegistrationEnabled(true)
        builder.setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
        // The builder takes the drawable's resource name rather than its numeric id, hence
        // getResourceName.
        builder.setSmallNotificationIcon(context.resources.getResourceName(R.drawable.ic_logo))
        builder.setHandlePushDeepLinksAutomatically(true)
        // Configuring comes before getInstance, so the returned instance is built with these
        // settings.
        Braze.configure(context, builder.build())
        return Braze.getInstance(context)
    }

    @Provides
    @Singleton
    fun brazeManager(context: Application, braze: Braze): BrazeManager = BrazeManager(context, braze)
}
