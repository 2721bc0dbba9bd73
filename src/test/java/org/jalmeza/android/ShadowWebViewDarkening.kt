package org.jalmeza.android

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's WebView APK in its algorithmic darkening setting (Android 13 and up),
 * which Robolectric has no WebView APK for: androidx.webkit finds the feature in the framework and
 * then throws where the APK would take the setting. Here each web view's settings keep it.
 */
@Implements(WebSettingsCompat::class)
class ShadowWebViewDarkening {
    companion object {
        private val allowed = WeakHashMap<WebSettings, Boolean>()

        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
            allowed[settings] = allow
        }

        @JvmStatic
        @Implementation
        fun isAlgorithmicDarkeningAllowed(settings: WebSettings): Boolean = allowed[settings] ?: false
    }
}
